/*
 * Builds each form-encoded POST the app sends to its server API and returns it as an rx Observable
 * that emits the raw response body as a String, leaving all parsing to callers. The Context
 * constructor reads the saved login once through SPDataUtils, and every instance method except
 * getNewsList attaches that user_id and access_token. login is static because it needs no stored
 * login. Several methods share one endpoint and differ only in the fields they send, such as paged
 * listing versus name search.
 */
package com.elvifen.dcjzfp.utils;

import android.content.Context;

import rx.Observable;

import com.elvifen.dcjzfp.javabean.LoginBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.RxAdapter;

public class NetApi {

    private Context mContext;
    /**
     * Snapshot of the stored login taken at construction and never reassigned, so a later
     * SPDataUtils.saveLogin is not seen by this instance; only a new NetApi sends the newer
     * access_token.
     */
    private LoginBean.DataBean loginData;

    /**
     * Leaves mContext and loginData null, so on such an instance every instance method except
     * getNewsList dereferences a null loginData; only the static login and getNewsList can be
     * used.
     */
    public NetApi() {
    }

    /**
     * Reads credentials through the SPDataUtils singleton; if nothing was saved yet, loginData
     * still exists but its user_id and access_token are the empty-string defaults from
     * getLoginData.
     */
    public NetApi(Context context) {
        this.mContext = context;
        loginData = SPDataUtils.getInstance(mContext).getLoginData();
    }

    /**
     * 用户登陆
     */
    public static Observable<String> login(String userName, String passWord) {
        // Sends the username and password as plain form fields and reads no stored login, so it
        // works before SPDataUtils holds any data.
        PostRequest r = OkGo.post("https://api.example/Server/Api/user/login").params("username", userName).params("password", passWord);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * token 登陆
     */
    public Observable<String> tokenLogin() {
        // Sends nothing but the stored user_id and access_token to tokenlogin, with no password.
        PostRequest r = OkGo.post("https://api.example/Server/Api/user/tokenlogin").params("user_id", loginData.getUser_id()).params("access_token", loginData.getAccess_token());
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 修改密码
     */
    public Observable<String> updatePassword(String oldpwd, String newpwd) {
        // oldpwd and newpwd go to the server exactly as given; the session fields come from the
        // loginData snapshot.
        PostRequest r = OkGo.post("https://api.example/Server/Api/user/updatepwd").params("user_id", loginData.getUser_id()).params("access_token", loginData.getAccess_token()).params("oldpwd", oldpwd).params("newpwd", newpwd);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 乡镇列表
     */
    public Observable<String> getTownList(int page) {
        // onlymine is fixed to "1" here and in the other town and village list calls, so no caller
        // of these methods can ask for the list without that filter.
        PostRequest r = OkGo.post("https://api.example/Server/Api/town/lists").params("user_id", loginData.getUser_id()).params("access_token", loginData.getAccess_token()).params("page", page).params("onlymine", "1");
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * Fetches one town by code alone; getVillageDetail and getHouseDetail follow the same
     * code-only pattern.
     */
    public Observable<String> getTownDetail(String code) {
        PostRequest r = OkGo.post("https://api.example/Server/Api/town/detail").params("user_id", loginData.getUser_id()).params("access_token", loginData.getAccess_token()).params("code", code);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * Shares town/lists with getTownList but sends name instead of page, so a search request
     * carries no page number.
     */
    public Observable<String> searchTown(String name) {
        PostRequest r = OkGo.post("https://api.example/Server/Api/town/lists").params("user_id", loginData.getUser_id()).params("access_token", loginData.getAccess_token()).params("name", name).params("onlymine", "1");
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * town_code limits the village list to one town; page is sent as given with no range check
     * here.
     */
    public Observable<String> getVillageList(int page, String code) {
        PostRequest r = OkGo.post("https://api.example/Server/Api/village/lists").params("user_id", loginData.getUser_id()).params("access_token", loginData.getAccess_token()).params("page", page).params("onlymine", "1").params("town_code", code);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 村庄详情
     */
    public Observable<String> getVillageDetail(String code) {
        PostRequest r = OkGo.post("https://api.example/Server/Api/village/detail").params("user_id", loginData.getUser_id())
                .params("access_token", loginData.getAccess_token()).params("code", code);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 修改用户信息
     */
    public Observable<String> editUser(String name, String value, String id) {
        PostRequest r = OkGo.post("https://api.example/Server/Api/user/edit").params("user_id", loginData.getUser_id())
                .params("access_token", loginData.getAccess_token()).params("name", name).params("value", value).params("id", id);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 搜索村庄
     */
    public Observable<String> searchVillage(String name, String town_code) {
        // Same endpoint as getVillageList, swapping page for name while keeping the town_code
        // filter and onlymine.
        PostRequest r = OkGo.post("https://api.example/Server/Api/village/lists").params("user_id", loginData.getUser_id())
                .params("access_token", loginData.getAccess_token()).params("name", name).params("town_code", town_code).params("onlymine", "1");
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 清单列表
     */
    public Observable<String> getDetailedList(String typeCode, String codeType, String group, int page) {
        // The first two arguments map to differently named fields: typeCode is sent as code and
        // codeType as code_type; the page size comes from AppConstants.PAGE_SIZE.
        PostRequest r = OkGo.post("https://api.example/Server/Api/detailed/lists").params("user_id", loginData.getUser_id()).params("access_token", loginData.getAccess_token()).params("page", page).params("code_type", codeType).params("code", typeCode).params("page_size", AppConstants.PAGE_SIZE).params("group", group);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 清单列表
     */
    public Observable<String> getAllDetailed(String typeCode, String codeType, String group) {
        // Reuses detailed/lists but pins page to 1 and page_size to "100", so it asks for up to
        // 100 entries in one page and never fetches beyond them.
        PostRequest r = OkGo.post("https://api.example/Server/Api/detailed/lists").params("user_id", loginData.getUser_id()).params("access_token", loginData.getAccess_token()).params("page", 1).params("code_type", codeType).params("code", typeCode).params("page_size", "100").params("group", group);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 新闻模块
     */
    public Observable<String> getNewsList(String typeId, int status, int page, String principal_id) {
        // The only instance method that sends no user_id or access_token; principal_id goes out
        // under the field name pid.
        PostRequest r = OkGo.post("https://api.example/Server/Api/news/lists").params("page", page).params("pid", principal_id).params("type_id", typeId).params("status", status);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 刷新token
     */
    public Observable<String> refreshToken() {
        // loginData is never reassigned, so later calls on this same instance keep sending the
        // token that was read at construction.
        PostRequest r = OkGo.post("https://api.example/Server/Api/user/uptoken").params("user_id", loginData.getUser_id()).params("access_token", loginData.getAccess_token());
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 贫困户列表
     */
    public Observable<String> getHouseList(String villagecode, int page) {
        // Lists the households of one village page by page; searchHouse posts to the same endpoint
        // with name in place of page.
        PostRequest r = OkGo.post("https://api.example/Server/Api/house/lists").params("user_id", loginData.getUser_id())
                .params("access_token", loginData.getAccess_token()).params("village_code", villagecode).params("page", page);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 搜索贫困户
     */
    public Observable<String> searchHouse(String villagecode, String name) {
        PostRequest r = OkGo.post("https://api.example/Server/Api/house/lists").params("user_id", loginData.getUser_id())
                .params("access_token", loginData.getAccess_token()).params("village_code", villagecode).params("name", name);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 贫困户详情
     */
    public Observable<String> getHouseDetail(String code) {
        PostRequest r = OkGo.post("https://api.example/Server/Api/house/detail").params("user_id", loginData.getUser_id())
                .params("access_token", loginData.getAccess_token()).params("code", code);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 清单模板
     */
    public Observable<String> getDetailedTemplate(String codeType, String groupType) {
        PostRequest r = OkGo.post("https://api.example/Server/Api/detailed/template").params("user_id", loginData.getUser_id())
                .params("access_token", loginData.getAccess_token()).params("code_type", codeType).params("group", groupType);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> getNoticeList(String type, int page) {
        // type is sent under the field name status, and page_size is fixed at 15 instead of
        // AppConstants.PAGE_SIZE.
        PostRequest r = OkGo.post("https://api.example/Server/Api/notice/lists").params("user_id", loginData.getUser_id()).params("access_token", loginData.getAccess_token()).params("status", type).params("page", page).params("page_size", 15);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 收藏列表
     */
    public Observable<String> getFavoriteList(int page) {
        PostRequest r = OkGo.post("https://api.example/Server/Api/favorite/lists").params("user_id", loginData.getUser_id())
                .params("access_token", loginData.getAccess_token()).params("page", page);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> addFavorite(String type, String code) {
        PostRequest r = OkGo.post("https://api.example/Server/Api/favorite/addobject").params("user_id", loginData.getUser_id())
                .params("access_token", loginData.getAccess_token()).params("type", type).params("code", code);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * Sends only code, without the type field that addFavorite supplies.
     */
    public Observable<String> cancelFavorite(String code) {
        PostRequest r = OkGo.post("https://api.example/Server/Api/favorite/cancel").params("user_id", loginData.getUser_id())
                .params("access_token", loginData.getAccess_token()).params("code", code);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 专项资金
     */
    public Observable<String> getSpecialProjectList() {
        // Takes no paging arguments, so the project list is requested in one call, with onlymine
        // set.
        PostRequest r = OkGo.post("https://api.example/Server/Api/special/listProject").params("user_id", loginData.getUser_id())
                .params("access_token", loginData.getAccess_token()).params("onlymine", 1);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> getSpecialVillageProjects(String code, int page, String villageName) {
        // code is sent as special_funds_id and villageName as village_name, alongside page.
        PostRequest r = OkGo.post("https://api.example/Server/Api/special/listVilPro").params("user_id", loginData.getUser_id())
                .params("access_token", loginData.getAccess_token()).params("page", page).params("special_funds_id", code).params("village_name", villageName);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> getSpecialDetailProjects(String code, int page, String name) {
        // code is sent as special_funds_id, as in getSpecialVillageProjects, with name as the
        // filter field.
        PostRequest r = OkGo.post("https://api.example/Server/Api/special/listDetPro").params("user_id", loginData.getUser_id())
                .params("access_token", loginData.getAccess_token()).params("page", page).params("special_funds_id", code).params("name", name);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> getBanqianHouses(int page, String villageName) {
        PostRequest r = OkGo.post("https://api.example/Server/Api/banqian/house").params("user_id", loginData.getUser_id())
                .params("access_token", loginData.getAccess_token()).params("page", page).params("name", villageName);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> getSpecialProgress(String code, int page, String group, String type) {
        // code is sent as detailed_project_id, together with page, group and type.
        PostRequest r = OkGo.post("https://api.example/Server/Api/special/listProgress").params("user_id", loginData.getUser_id())
                .params("access_token", loginData.getAccess_token()).params("detailed_project_id", code).
                        params("page", page).params("group", group).params("type", type);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> getVillagePrincipals(int page, String villageCode, String type) {
        // type is sent under the field name class; getHousePrincipals posts to the same vilPriList
        // endpoint but filters by house_code instead of village_code.
        PostRequest r = OkGo.post("https://api.example/Server/Api/principal/vilPriList").params("user_id", loginData.getUser_id())
                .params("access_token", loginData.getAccess_token()).params("page", page).params("village_code", villageCode).params("class", type);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> getHousePrincipals(int page, String houseCode, String type) {
        PostRequest r = OkGo.post("https://api.example/Server/Api/principal/vilPriList").params("user_id", loginData.getUser_id())
                .params("access_token", loginData.getAccess_token()).params("page", page).params("house_code", houseCode).params("class", type);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> getDetailedRanking(String code, int page) {
        // code is sent under the field name type.
        PostRequest r = OkGo.post("https://api.example/Server/Api/detailed/ranking").params("user_id", loginData.getUser_id())
                .params("access_token", loginData.getAccess_token()).params("type", code).params("page", page);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> getDetailedMine(String code, int page) {
        // code is sent as status; getDetailedMineAll posts to the same endpoint and omits status
        // altogether.
        PostRequest r = OkGo.post("https://api.example/Server/Api/detailed/mine").params("user_id", loginData.getUser_id())
                .params("access_token", loginData.getAccess_token()).params("page", page).params("status", code);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> getDetailedMineAll(int page) {
        PostRequest r = OkGo.post("https://api.example/Server/Api/detailed/mine").params("user_id", loginData.getUser_id())
                .params("access_token", loginData.getAccess_token()).params("page", page);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> getDetailedPrincipals(String code, int page, String name) {
        // code goes out as type, together with page and a name filter.
        PostRequest r = OkGo.post("https://api.example/Server/Api/Principal/getDetPri").params("user_id", loginData.getUser_id())
                .params("access_token", loginData.getAccess_token()).params("type", code).params("page", page).params("name", name);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> addHouseIncome(String houseCode, String income, String year) {
        // income and year are passed through as strings with no parsing or validation here.
        PostRequest r = OkGo.post("https://api.example/Server/Api/house/addIncome").params("user_id", loginData.getUser_id())
                .params("access_token", loginData.getAccess_token()).params("income", income).params("year", year).params("house_code", houseCode);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> getHouseIncomeList(String code) {
        PostRequest r = OkGo.post("https://api.example/Server/Api/house/incomeList").params("user_id", loginData.getUser_id())
                .params("access_token", loginData.getAccess_token()).params("house_code", code);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

}
