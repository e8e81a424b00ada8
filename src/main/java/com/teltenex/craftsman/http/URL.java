/*
 * Holds the server endpoint addresses the app posts to, each built by appending a controller path
 * to the IP base. Every field is a compile-time String constant, so its value is inlined into the
 * code that uses it. A change here therefore needs that code recompiled before it takes effect.
 */
package com.teltenex.craftsman.http;

/**
 *URL常量
 */
public class URL {

	/**
	 * Base address with no trailing slash; every path below starts with a slash, so each
	 * concatenation yields exactly one separator.
	 */
	public static final String IP = "http://203.0.113.26:8080/hzdd-craftsman";
	
	//公用的
	public static final String PHOTO = IP+"/clientUserMobileController/updateClientPicIdById.do";        //上传头像
	/**
	 * Posts to attachmentController, unlike PHOTO, which updates the user picture id through
	 * clientUserMobileController.
	 */
	public static final String PHOTOPIC = IP+"/attachmentController/fileUpload.do";        //上传图片
	public static final String MAN_TYPE = IP+"/categoryInfoMobileController/loadCategoryInfo.do";     //获取工人类别工种一级分类
	public static final String FIX_NAME = IP+"/clientUserMobileController/updateClientNicknameById.do";  //修改昵称
	public static final String FIX_POSSWORD = IP+"/clientUserMobileController/resetClientPassword.do";   //修改密码
	public static final String CASE_PICTURE = IP+"/serviceInfoMobileController/searchPicByServiceCateId.do";   //服务根据风格id获得图片
	/**
	 * Same path as CASE_PICTURE, so both names reach one server action, but each constant must be
	 * edited separately.
	 */
	public static final String CASE_ID = IP+"/serviceInfoMobileController/searchPicByServiceCateId.do";   //服务根据风格id获得图片
	public static final String SHARE_MAN = IP+"/shareMobileController/shareClientUser.do";   //分享工人
	public static final String CALL = IP+"/clientUserMobileController/platformPhone.do";   //拨打平台电话
	public static final String CASE_LIST = IP+"/serviceInfoMobileController/loadServiceInfo.do";   //服务案例列表
	public static final String FEED_BACK = IP+"/suggestionMobileController/addSuggestion.do";    //意见反馈
	public static final String SERVICE_CASE = IP+"/serviceInfoMobileController/loadServiceInfoByUserId.do";    //服务案例
	public static final String COLLECT_MAN = IP+"/craftsmanCollectMobileController/collectCraftsman.do";  //收藏工人
	public static final String CALL_MAN = IP+"/clientUserMobileController/addConsultCount.do";          //联系工人
	public static final String CONTENT_LIST = IP+"/craftsmanCommentMobileController/loadCraftsmanComment.do";      //评论列表
	public static final String WRITE_CONTENT = IP+"/craftsmanCommentMobileController/addCraftsmanComment.do";      //写评论
	public static final String NEED_PUBLISH = IP+"/demandMobileController/saveDemand.do";      //需求发布
	public static final String POINT_MORE_MAN = IP+"/clientUserMobileController/loadCraftsmanByUserId.do";      //展开更多工人
	public static final String PUSH_MESS = IP+"/pushLogMobileController/saveUserPash.do";      //推送消息
	public static final String ABOUT_APP = IP+"/aboutAppMobileController/loadAboutApp.do";      //关于app
	/**
	 * Same endpoint as ABOUT_APP.
	 */
	public static final String ABUOTOUR = IP+"/aboutAppMobileController/loadAboutApp.do";      //关于我们
	public static final String VERSION = IP+"/sysVersionMobileController/updateSysVersion.do";      //监测版本
	/**
	 * Same endpoint as VERSION.
	 */
	public static final String UPDATE = IP+"/sysVersionMobileController/updateSysVersion.do";      //版本升级
	/**
	 * This action differs from FIX_POSSWORD's: this one updates the password by id, while that one
	 * resets it.
	 */
	public static final String MY_CHANGE_PASSWORD = IP+"/clientUserMobileController/updateClientPasswordById.do";      //我的修改密码
	public static final String LOCATION_DOWN = IP+"/sysRegionController/loadSysRegion.do";      //地区
	public static final String COLLECT_CASE = IP+"/serviceCollectMobileController/collectService.do";      //收藏服务
	public static final String MYCOLLECT = IP+"/clientUserMobileController/loadCraftsmanCollect.do";      //我的收藏
	public static final String BECOMEWORKER = IP+"/clientUserMobileController/applyCraftsman.do";      //成为技工
	/**
	 * Unlike VERSION and UPDATE, this targets downloadVersion.do in the same controller.
	 */
	public static final String NEW_VERSION = IP+"/sysVersionMobileController/downloadVersion.do";      //最新版本
	/**
	 * Same endpoint as LOCATION_DOWN.
	 */
	public static final String LOCATION_LEVEL = IP+"/sysRegionController/loadSysRegion.do";      //地区级别
	/**
	 * Same endpoint as BECOMEWORKER.
	 */
	public static final String APPLI_MAN = IP+"/clientUserMobileController/applyCraftsman.do";      //申请加入工人
	public static final String POINT_MAN_TYPE = IP+"/clientUserMobileController/loadCraftsmanByCate.do";      //点击工种进入，展示该工种的工人
	public static final String MYCOLLECTCASE= IP+"/serviceCollectMobileController/loadServiceCollect.do";      //我的收藏案例
	public static final String MYDETAILS= IP+"/clientUserMobileController/loadClientUserInfo.do";      //我的信息


	//登录注册
	public static final String LOGIN = IP+"/clientUserMobileController/login.do";        //登录
	public static final String REGISTE = IP+"/clientUserMobileController/register.do";   //注册

	
	//资讯逻辑
	public static final String CYCLE_FRIST = IP+"/carouselfigureMobileController/loadCarouselfigureMobile.do";   //首页轮播图片资讯
	public static final String CYCLE_FRIST_WEB = IP+"/carouselfigureMobileController/loadCarouselfigureMobileContent.do";   //首页轮播图片web链接
	public static final String ENCYCLO_LIST = IP+"/decoratePediaMobileController/loadDecoratePedia.do";   //百科列表
	public static final String ENCYCLO_WEB = IP+"/decoratePediaMobileController/loadFormView.do";   //百科列表web链接
	
	
}
