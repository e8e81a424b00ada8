// Stand-in for ShareSDK (cn.sharesdk): Platform, a social network to share to (by its name), and
// ShareParams, what is shared.
package cn.sharesdk.framework;

public abstract class Platform {

    /** Share type: a web page (title, text, link, image). */
    public static final int SHARE_WEBPAGE = 4;

    private final String name;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** What is shared: the title and links kept as set; the rest accepted and not kept. */
    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String url;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setSite(String site) {
        }

        public void setSiteUrl(String siteUrl) {
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
        }

        public String getTitle() {
            return title;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
