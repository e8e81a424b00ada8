package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/**
 * Stands in for the state of the app's backend (hzdd-craftsman): seeded from seed.json beside this
 * class, changed by the app's calls, and the answer of each {@code <controller>/<method>.do}.
 * Users and craftsmen share one id space (the app compares its user id with a craftsman's id).
 */
public final class Store {
    /** The host and context path the app's picture and download URLs are given with. */
    static final String BASE = "http://203.0.113.26:8080/hzdd-craftsman";
    static final String NOT_APPLIED = "003001", REVIEWING = "003002", APPROVED = "003003";
    static final String GOOD = "004001", MIDDLE = "004002", BAD = "004003";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A client user, or a craftsman (status 003003, with trade, place and counts). */
    public static class User {
        public int id, consultCount, serviceCount, shareCount;
        public Integer categoryId;
        public String loginname, password, nickname, status, realname, cityName, entrytime, introduce;
        public Double lng, lat;
        public Long picId;
    }

    /** A review; seeded ones carry the reviewer's nickname and a picture count. */
    public static class Comment {
        public int id, craftsmanId, createBy, pics;
        public String nickname, level, content, createTime;
        public List<String> picPaths = new ArrayList<>();
    }

    /** An uploaded file, served at its path. */
    public static class Attachment {
        public long id;
        public String name, path;
    }

    static class Trade { int id; String catename; }
    static class Case { int id, craftsmanId; String title, address, createTime; List<String> rooms; }
    static class Page { int id; String type, title, content, createTime; }
    static class Seed {
        String platformPhone; Map<String, String> version, about;
        List<User> users, craftsmen; List<Trade> trades; List<Case> cases; List<Comment> comments; List<Page> carousels, pedias;
    }

    /** An answer: status, content type, body. */
    record Reply(int status, String type, byte[] body) {}

    /** A file part of a multipart request. */
    record Upload(String field, String filename, byte[] bytes) {}

    final Seed seed;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final Set<String> craftsmanCollects = new LinkedHashSet<>(), serviceCollects = new LinkedHashSet<>();
    final Map<Long, Attachment> attachments = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<Map<String, String>> suggestions = new ArrayList<>(), demands = new ArrayList<>(),
            pushes = new ArrayList<>(), applications = new ArrayList<>();
    final String apkName;
    int nextUserId, nextCommentId;
    long nextAttachmentId = 1;

    Store() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(in, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
        for (User u : seed.users) users.put(u.id, u);
        for (User c : seed.craftsmen) {
            c.status = APPROVED;
            c.nickname = c.realname;
            users.put(c.id, c);
        }
        nextUserId = users.keySet().stream().max(Integer::compare).orElse(0) + 1;
        for (Comment c : seed.comments) {
            c.id = ++nextCommentId;
            for (int k = 1; k <= c.pics; k++) c.picPaths.add(picture("review" + c.id + "-" + k));
            comments.add(c);
        }
        for (Trade t : seed.trades) picture("trade" + t.id);
        for (Case c : seed.cases) for (int k = 1; k <= c.rooms.size(); k++) picture("case" + c.id + "-" + k);
        for (Page c : seed.carousels) picture("banner" + c.id);
        for (Page e : seed.pedias) picture("pedia" + e.id);
        for (User u : users.values()) avatar(u);
        apkName = "craftsman-" + seed.version.get("versionNo") + ".apk";
        files.put(apkName, apk(seed.version.get("versionNo")));
    }

    /** The URL of a generated placeholder picture, made the first time its name is asked for. */
    String picture(String name) {
        files.computeIfAbsent(name + ".png", k -> png(name));
        return BASE + "/upload/" + name + ".png";
    }

    static byte[] png(String name) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        float hue = (name.hashCode() & 0xffff) / 65536f;
        g.setColor(Color.getHSBColor(hue, 0.45f, 0.9f));
        g.fillRect(0, 0, 96, 96);
        g.setColor(Color.getHSBColor(hue, 0.5f, 0.6f));
        g.fillOval(24, 24, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The newest version's download: a small zip standing in for the package. */
    static byte[] apk(String versionNo) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("stand-in for craftsman " + versionNo + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    String avatar(User u) {
        Attachment a = u.picId == null ? null : attachments.get(u.picId);
        if (a != null) return a.path;
        return picture(APPROVED.equals(u.status) && u.realname != null ? "man" + u.id : "avatar");
    }

    // ---------------------------------------------------------------- routing

    synchronized Reply answer(String path, Map<String, String> p, List<Upload> uploads) {
        String[] s = path.split("/");
        String last = s.length > 0 ? s[s.length - 1] : "";
        if (!last.endsWith(".do")) {
            byte[] f = s.length > 1 && "upload".equals(s[s.length - 2]) ? files.get(last) : null;
            return f == null ? html(404, "没有找到", "没有这个文件。") : new Reply(200, contentType(last), f);
        }
        String key = (s.length > 1 ? s[s.length - 2] : "") + "/" + last.substring(0, last.length() - 3);
        switch (key) {
            case "clientUserMobileController/login": return login(p);
            case "clientUserMobileController/register": return register(p);
            case "clientUserMobileController/resetClientPassword": return resetPassword(p);
            case "clientUserMobileController/platformPhone": return ok("", Map.of("phoneNo", seed.platformPhone));
            case "clientUserMobileController/loadClientUserInfo": return userInfo(p);
            case "clientUserMobileController/updateClientNicknameById": return updateNickname(p);
            case "clientUserMobileController/updateClientPicIdById": return updatePic(p);
            case "clientUserMobileController/updateClientPasswordById": return updatePassword(p);
            case "clientUserMobileController/applyCraftsman": return apply(p);
            case "clientUserMobileController/loadCraftsmanByCate": return craftsmenByTrade(p);
            case "clientUserMobileController/loadCraftsmanByUserId": return craftsman(p);
            case "clientUserMobileController/addConsultCount": return addConsult(p);
            case "clientUserMobileController/loadCraftsmanCollect": return collectedCraftsmen(p);
            case "carouselfigureMobileController/loadCarouselfigureMobile": return carousels(p);
            case "carouselfigureMobileController/loadCarouselfigureMobileContent": return pageOf(seed.carousels, p);
            case "categoryInfoMobileController/loadCategoryInfo": return trades();
            case "sysVersionMobileController/updateSysVersion": return version(p);
            case "craftsmanCommentMobileController/loadCraftsmanComment": return loadComments(p);
            case "craftsmanCommentMobileController/addCraftsmanComment": return addComment(p);
            case "attachmentController/fileUpload": return upload(p, uploads);
            case "serviceInfoMobileController/loadServiceInfo": return ok("", page(cases(seed.cases, num(p.get("userId"))), p));
            case "serviceInfoMobileController/loadServiceInfoByUserId": return serviceCases(p);
            case "serviceInfoMobileController/searchPicByServiceCateId": return casePictures(p);
            case "craftsmanCollectMobileController/collectCraftsman": return collect(craftsmanCollects, p.get("craftsmanId"), p);
            case "serviceCollectMobileController/collectService": return collect(serviceCollects, p.get("serviceId"), p);
            case "serviceCollectMobileController/loadServiceCollect": return collectedCases(p);
            case "decoratePediaMobileController/loadDecoratePedia": return pedias(p);
            case "decoratePediaMobileController/loadFormView": return pageOf(seed.pedias, p);
            case "suggestionMobileController/addSuggestion": return keep(suggestions, p, "content");
            case "demandMobileController/saveDemand": return keep(demands, p, "content");
            case "pushLogMobileController/saveUserPash": return keep(pushes, p, "phoneKey");
            case "aboutAppMobileController/loadAboutApp": return about(p);
            case "shareMobileController/shareClientUser": return share(p);
            default: return new Reply(404, JSON, envelope(false, "没有这个接口：" + key, null));
        }
    }

    // ---------------------------------------------------------------- accounts

    Reply login(Map<String, String> p) {
        User u = byPhone(p.get("loginname"));
        if (u == null || u.password == null) return fail("该手机号未注册");
        if (!u.password.equalsIgnoreCase(str(p.get("password")))) return fail("密码错误");
        double[] at = place(p);
        if (at != null) {
            u.lat = at[0];
            u.lng = at[1];
        }
        return ok("登录成功", u.id);
    }

    Reply register(Map<String, String> p) {
        String phone = str(p.get("loginname")), password = str(p.get("password"));
        if (phone.isEmpty() || password.isEmpty()) return fail("手机号和密码不能为空");
        if (byPhone(phone) != null) return fail("该手机号已注册");
        User u = new User();
        u.id = nextUserId++;
        u.loginname = phone;
        u.password = password;
        u.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.status = NOT_APPLIED;
        users.put(u.id, u);
        return ok("注册成功", u.id);
    }

    Reply resetPassword(Map<String, String> p) {
        User u = byPhone(p.get("loginname"));
        if (u == null || u.password == null) return fail("该手机号未注册");
        if (str(p.get("password")).isEmpty()) return fail("新密码不能为空");
        u.password = p.get("password");
        return ok("密码重置成功", null);
    }

    Reply userInfo(Map<String, String> p) {
        User u = users.get(num(p.get("id")));
        if (u == null) return fail("用户不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("loginname", u.loginname);
        m.put("nickname", u.nickname);
        m.put("picPath", avatar(u));
        m.put("status", u.status);
        return ok("", m);
    }

    Reply updateNickname(Map<String, String> p) {
        User u = users.get(num(p.get("id")));
        if (u == null) return fail("用户不存在");
        if (str(p.get("nickname")).isBlank()) return fail("昵称不能为空");
        u.nickname = p.get("nickname").trim();
        return ok("昵称修改成功", null);
    }

    Reply updatePic(Map<String, String> p) {
        User u = users.get(num(p.get("id")));
        Long picId = longNum(p.get("picId"));
        if (u == null) return fail("用户不存在");
        if (picId == null || !attachments.containsKey(picId)) return fail("图片不存在");
        u.picId = picId;
        return ok("头像修改成功", null);
    }

    Reply updatePassword(Map<String, String> p) {
        User u = users.get(num(p.get("id")));
        if (u == null || u.password == null) return fail("用户不存在");
        if (!u.password.equalsIgnoreCase(str(p.get("oldPassword")))) return fail("原密码错误");
        if (str(p.get("password")).isEmpty()) return fail("新密码不能为空");
        u.password = p.get("password");
        return ok("密码修改成功", null);
    }

    Reply apply(Map<String, String> p) {
        User u = users.get(num(p.get("id")));
        if (u == null) return fail("用户不存在");
        if (APPROVED.equals(u.status)) return fail("您已经是装修工了");
        if (REVIEWING.equals(u.status)) return fail("您的申请正在审核中");
        if (str(p.get("realname")).isBlank()) return fail("请填写真实姓名");
        applications.add(new LinkedHashMap<>(p));
        u.status = REVIEWING;
        return ok("提交成功，等待审核", null);
    }

    // ---------------------------------------------------------------- craftsmen

    List<User> craftsmen() {
        return users.values().stream().filter(u -> APPROVED.equals(u.status) && u.realname != null).toList();
    }

    Reply craftsmenByTrade(Map<String, String> p) {
        Integer trade = num(p.get("categoryId"));
        if (seed.trades.stream().noneMatch(t -> trade != null && t.id == trade)) return fail("没有这个工种");
        double[] at = place(p);
        List<User> list = new ArrayList<>(craftsmen().stream().filter(u -> trade.equals(u.categoryId)).toList());
        if ("1".equals(p.get("distance")) && at != null) {
            list.sort(Comparator.comparingDouble(u -> km(at, u)));
        } else if ("1".equals(p.get("commentCount"))) {
            list.sort(Comparator.comparingInt((User u) -> -count(u.id, GOOD)).thenComparingInt(u -> -count(u.id, null)));
        }
        return ok("", page(list, p).stream().map(u -> row(u, at)).toList());
    }

    /** One row of a craftsman list (CraftemanList). */
    Map<String, Object> row(User u, double[] at) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("realname", u.realname);
        m.put("picPath", avatar(u));
        m.put("entrytime", u.entrytime);
        m.put("distance", distance(at, u));
        m.put("serviceCount", u.serviceCount);
        m.put("consultCount", u.consultCount);
        return m;
    }

    Reply craftsman(Map<String, String> p) {
        double[] at = place(p);
        User u = users.get(num(p.get("craftsmanId")));
        if (u == null || !craftsmen().contains(u)) return fail("工匠不存在");
        Map<String, Object> m = row(u, at);
        m.put("loginname", u.loginname);
        m.put("cityName", u.cityName);
        m.put("introduce", u.introduce);
        m.put("collectStatus", craftsmanCollects.contains(p.get("userId") + ":" + u.id) ? 1 : 0);
        m.put("collectCount", String.valueOf(craftsmanCollects.stream().filter(k -> k.endsWith(":" + u.id)).count()));
        m.put("shareCount", String.valueOf(u.shareCount));
        m.put("commentCount", count(u.id, null));
        m.put("goodCommentCount", count(u.id, GOOD));
        m.put("middleCommentCount", count(u.id, MIDDLE));
        m.put("badCommentCount", count(u.id, BAD));
        return ok("", m);
    }

    Reply addConsult(Map<String, String> p) {
        User u = users.get(num(p.get("craftsmanId")));
        if (u == null || !craftsmen().contains(u)) return fail("工匠不存在");
        return ok("", ++u.consultCount);
    }

    Reply collectedCraftsmen(Map<String, String> p) {
        User me = users.get(num(p.get("userId")));
        if (me == null) return fail("请先登录");
        double[] at = me.lat == null ? null : new double[] {me.lat, me.lng};
        List<User> list = collected(craftsmanCollects, me.id).stream().map(users::get).filter(u -> u != null).toList();
        return ok("", page(list, p).stream().map(u -> row(u, at)).toList());
    }

    Reply trades() {
        return ok("", seed.trades.stream().map(t -> Map.of("id", t.id, "catename", t.catename, "picPath", picture("trade" + t.id))).toList());
    }

    // ---------------------------------------------------------------- reviews

    int count(int craftsmanId, String level) {
        return (int) comments.stream().filter(c -> c.craftsmanId == craftsmanId && (level == null || level.equals(c.level))).count();
    }

    Reply loadComments(Map<String, String> p) {
        Integer man = num(p.get("craftsmanId"));
        String level = str(p.get("level"));
        List<Comment> list = new ArrayList<>(comments.stream()
                .filter(c -> man != null && c.craftsmanId == man && (level.isEmpty() || level.equals(c.level))).toList());
        list.sort(Comparator.comparing((Comment c) -> c.createTime).thenComparingInt(c -> c.id).reversed());
        return ok("", page(list, p).stream().map(c -> {
            User by = users.get(c.createBy);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("nickname", by != null ? by.nickname : c.nickname);
            m.put("picPath", by != null ? avatar(by) : picture("avatar"));
            m.put("level", c.level);
            m.put("content", c.content);
            m.put("lastTime", c.createTime);
            m.put("listStr", c.picPaths);
            return m;
        }).toList());
    }

    Reply addComment(Map<String, String> p) {
        User man = users.get(num(p.get("craftsmanId"))), by = users.get(num(p.get("createBy")));
        String level = str(p.get("level")), content = str(p.get("content")).trim();
        if (by == null) return fail("请先登录");
        if (man == null || !craftsmen().contains(man)) return fail("工匠不存在");
        if (man == by) return fail("自己不能评论自己哦");
        if (!List.of(GOOD, MIDDLE, BAD).contains(level)) return fail("请选择合适的评论");
        if (content.isEmpty()) return fail("请填写相关评论内容");
        Comment c = new Comment();
        for (String id : str(p.get("picIds")).split(",")) {
            if (id.isBlank()) continue;
            Attachment a = attachments.get(longNum(id.trim()));
            if (a == null) return fail("图片不存在：" + id);
            c.picPaths.add(a.path);
        }
        c.id = ++nextCommentId;
        c.craftsmanId = man.id;
        c.createBy = by.id;
        c.level = level;
        c.content = content;
        c.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        comments.add(c);
        return ok("评论成功", null);
    }

    // ---------------------------------------------------------------- files

    Reply upload(Map<String, String> p, List<Upload> uploads) {
        if (uploads.isEmpty()) return fail("没有上传文件");
        List<String> allowed = List.of(str(p.get("type")).toLowerCase().split(","));
        List<Map<String, Object>> stored = new ArrayList<>();
        for (Upload up : uploads) {
            String name = up.filename().replaceAll("[^A-Za-z0-9._-]", "_");
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            if (!str(p.get("type")).isEmpty() && !allowed.contains(ext)) return fail("不支持的文件类型：" + ext);
            Attachment a = new Attachment();
            a.id = nextAttachmentId++;
            a.name = up.filename();
            a.path = BASE + "/upload/u" + a.id + "-" + name;
            files.put("u" + a.id + "-" + name, up.bytes());
            attachments.put(a.id, a);
            stored.add(Map.of("id", a.id, "path", a.path, "name", a.name));
        }
        return ok("上传成功", stored.size() == 1 ? stored.get(0) : stored);
    }

    // ---------------------------------------------------------------- cases

    /** Cases as the case list shows them (CaseMobile), collectStatus for that user. */
    List<Map<String, Object>> cases(List<Case> list, Integer userId) {
        return list.stream().sorted(Comparator.comparing((Case c) -> c.createTime).reversed()).map(c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("title", c.title);
            m.put("address", c.address);
            m.put("createTime", c.createTime);
            m.put("collectStatus", serviceCollects.contains(userId + ":" + c.id) ? 1 : 0);
            m.put("list", pictures(c, null));
            return m;
        }).toList();
    }

    /** A case's pictures (ids caseId*100+k), those of one room only when catename is given. */
    List<Map<String, Object>> pictures(Case c, String catename) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int k = 1; k <= c.rooms.size(); k++) {
            if (catename == null || catename.equals(c.rooms.get(k - 1))) {
                out.add(Map.of("id", c.id * 100 + k, "picPath", picture("case" + c.id + "-" + k), "catename", c.rooms.get(k - 1)));
            }
        }
        return out;
    }

    Reply serviceCases(Map<String, String> p) {
        Integer man = num(p.get("userId"));
        return ok("", seed.cases.stream().filter(c -> man != null && c.craftsmanId == man).map(c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("title", c.title);
            m.put("address", c.address);
            m.put("createTime", c.createTime);
            m.put("picPath", picture("case" + c.id + "-1"));
            m.put("picCount", c.rooms.size());
            return m;
        }).toList());
    }

    /** id is a case (all its pictures) or one picture of it (the pictures of that room). */
    Reply casePictures(Map<String, String> p) {
        Integer id = num(p.get("id"));
        for (Case c : seed.cases) {
            if (id == null) break;
            if (c.id == id) return ok("", pictures(c, null));
            if (id / 100 == c.id && id % 100 >= 1 && id % 100 <= c.rooms.size()) return ok("", pictures(c, c.rooms.get(id % 100 - 1)));
        }
        return fail("没有找到图片");
    }

    Reply collectedCases(Map<String, String> p) {
        Integer me = num(p.get("userId"));
        if (me == null || !users.containsKey(me)) return fail("请先登录");
        List<Integer> ids = collected(serviceCollects, me);
        List<Case> list = seed.cases.stream().filter(c -> ids.contains(c.id)).toList();
        return ok("", page(cases(list, me), p));
    }

    /** Toggles the key "user:target" in a collect set. */
    Reply collect(Set<String> set, String target, Map<String, String> p) {
        User by = users.get(num(p.get("createBy")));
        Integer id = num(target);
        if (by == null) return fail("请先登录");
        boolean craftsman = set == craftsmanCollects;
        if (id == null || (craftsman ? !craftsmen().contains(users.get(id)) : seed.cases.stream().noneMatch(c -> c.id == id))) {
            return fail(craftsman ? "工匠不存在" : "案例不存在");
        }
        if (craftsman && id == by.id) return fail("自己不能收藏自己哦");
        String key = by.id + ":" + id;
        if (set.remove(key)) return ok("取消收藏成功", null);
        set.add(key);
        return ok("收藏成功", null);
    }

    /** Ids a user collected, newest first. */
    static List<Integer> collected(Set<String> set, int userId) {
        List<Integer> ids = new ArrayList<>();
        for (String k : set) if (k.startsWith(userId + ":")) ids.add(0, Integer.valueOf(k.substring(k.indexOf(':') + 1)));
        return ids;
    }

    // ---------------------------------------------------------------- information pages

    Reply carousels(Map<String, String> p) {
        String type = str(p.get("type"));
        return ok("", seed.carousels.stream().filter(c -> type.isEmpty() || type.equals(c.type))
                .map(c -> Map.of("id", c.id, "title", c.title, "picPath", picture("banner" + c.id))).toList());
    }

    Reply pedias(Map<String, String> p) {
        return ok("", page(seed.pedias.stream().sorted(Comparator.comparing((Page e) -> e.createTime).reversed()).toList(), p).stream()
                .map(e -> Map.of("id", e.id, "title", e.title, "createTime", e.createTime, "picPath", picture("pedia" + e.id))).toList());
    }

    /** The HTML of a carousel item or an encyclopedia entry. */
    Reply pageOf(List<Page> pages, Map<String, String> p) {
        Integer id = num(p.get("id"));
        for (Page e : pages) {
            if (id != null && e.id == id) {
                String pic = picture((pages == seed.pedias ? "pedia" : "banner") + e.id);
                return html(200, e.title, (e.createTime == null ? "" : "<p class=\"time\">" + e.createTime + "</p>")
                        + "<img src=\"" + pic + "\" alt=\"\"><p>" + esc(e.content) + "</p>");
            }
        }
        return html(404, "没有找到", "内容不存在或已删除。");
    }

    Reply about(Map<String, String> p) {
        String type = str(p.get("type")).isEmpty() ? "关于我们" : p.get("type");
        String text = seed.about.get(type);
        return text == null ? html(404, "没有找到", "没有这个页面。") : html(200, type, "<p>" + esc(text) + "</p>");
    }

    /** The page a shared craftsman link opens. */
    Reply share(Map<String, String> p) {
        User u = users.get(num(p.get("craftsmanId")));
        if (u == null || !craftsmen().contains(u)) return html(404, "没有找到", "工匠不存在。");
        String trade = seed.trades.stream().filter(t -> u.categoryId != null && t.id == u.categoryId).map(t -> t.catename).findFirst().orElse("");
        return html(200, "【手艺家】" + u.realname, "<img src=\"" + avatar(u) + "\" alt=\"\">"
                + "<p>" + esc(trade) + " · " + esc(u.cityName) + " · 入行：" + esc(u.entrytime) + "年 · 距离：" + distance(place(p), u) + "</p>"
                + "<p>接单：" + u.serviceCount + "次 · 咨询：" + u.consultCount + "人 · 好评：" + count(u.id, GOOD) + "</p>"
                + "<p>自我介绍：" + esc(u.introduce) + "</p>");
    }

    Reply version(Map<String, String> p) {
        String newest = seed.version.get("versionNo"), asked = str(p.get("versionNo"));
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("versionNo", newest);
        v.put("size", files.get(apkName).length);
        v.put("appPath", BASE + "/upload/" + apkName);
        if (asked.isEmpty()) return ok("", v);
        return newer(newest, asked) ? ok("发现新版本", v) : fail("已是最新版本");
    }

    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i], 0) : 0, i < y.length ? num(y[i], 0) : 0);
            if (d != 0) return d > 0;
        }
        return false;
    }

    /** Stores a submitted form (suggestion, demand, push id) when its required field is there. */
    Reply keep(List<Map<String, String>> into, Map<String, String> p, String required) {
        if (str(p.get(required)).isBlank()) return fail("提交失败：缺少" + required);
        into.add(new LinkedHashMap<>(p));
        return ok("提交成功", null);
    }

    // ---------------------------------------------------------------- helpers

    User byPhone(String phone) {
        return users.values().stream().filter(u -> u.loginname != null && u.loginname.equals(phone)).findFirst().orElse(null);
    }

    static <T> List<T> page(List<T> all, Map<String, String> p) {
        int page = Math.max(1, num(p.get("page"), 1)), rows = Math.max(1, num(p.get("rows"), 10));
        int from = Math.min(all.size(), (page - 1) * rows);
        return all.subList(from, Math.min(all.size(), from + rows));
    }

    /** {lat, lng} from the request, or null when absent, (0, 0) or out of range. */
    static double[] place(Map<String, String> p) {
        try {
            double lat = Double.parseDouble(p.get("lat")), lng = Double.parseDouble(p.get("lng"));
            return lat == 0 && lng == 0 || Math.abs(lat) > 90 || Math.abs(lng) > 180 ? null : new double[] {lat, lng};
        } catch (RuntimeException e) {
            return null;
        }
    }

    static double km(double[] at, User u) {
        if (at == null || u.lat == null || u.lng == null) return Double.MAX_VALUE;
        double dLat = Math.toRadians(u.lat - at[0]), dLng = Math.toRadians(u.lng - at[1]);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(at[0])) * Math.cos(Math.toRadians(u.lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    static String distance(double[] at, User u) {
        double km = km(at, u);
        if (km == Double.MAX_VALUE) return "未知";
        return km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
    }

    static String str(String s) {
        return s == null ? "" : s;
    }

    static Integer num(String s) {
        try {
            return Integer.valueOf(str(s).trim().split("\\.")[0]);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static int num(String s, int otherwise) {
        Integer n = num(s);
        return n == null ? otherwise : n;
    }

    static Long longNum(String s) {
        try {
            return Long.valueOf(str(s).trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    static final String JSON = "application/json;charset=UTF-8";

    static byte[] envelope(boolean success, String message, Object object) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("message", message);
        m.put("object", object);
        return GSON.toJson(m).getBytes(StandardCharsets.UTF_8);
    }

    static Reply ok(String message, Object object) {
        return new Reply(200, JSON, envelope(true, message, object));
    }

    static Reply fail(String message) {
        return new Reply(200, JSON, envelope(false, message, null));
    }

    static Reply html(int status, String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title><style>img{max-width:100%}</style></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
        return new Reply(status, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return str(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }
}
