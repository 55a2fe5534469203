package com.elvifen.dcjzfp.utils;

import android.content.Context;

import rx.Observable;

import com.elvifen.dcjzfp.javabean.LoginBean;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx.RxAdapter;

public class NetApi {

    private Context mContext;
    private LoginBean.DataBean loginData;

    public NetApi() {
    }

    public NetApi(Context context) {
        this.mContext = context;
        loginData = SPDataUtils.getInstance(mContext).getLoginData();
    }

    /**
     * 用户登陆
     */
    public static Observable<String> login(String userName, String passWord) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/user/login").b("username", userName).b("password", passWord);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * token 登陆
     */
    public Observable<String> tokenLogin() {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/user/tokenlogin").b("user_id", loginData.getUser_id()).b("access_token", loginData.getAccess_token());
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 修改密码
     */
    public Observable<String> updatePassword(String oldpwd, String newpwd) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/user/updatepwd").b("user_id", loginData.getUser_id()).b("access_token", loginData.getAccess_token()).b("oldpwd", oldpwd).b("newpwd", newpwd);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 乡镇列表
     */
    public Observable<String> getTownList(int page) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/town/lists").b("user_id", loginData.getUser_id()).b("access_token", loginData.getAccess_token()).b("page", page).b("onlymine", "1");
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> getTownDetail(String code) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/town/detail").b("user_id", loginData.getUser_id()).b("access_token", loginData.getAccess_token()).b("code", code);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> searchTown(String name) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/town/lists").b("user_id", loginData.getUser_id()).b("access_token", loginData.getAccess_token()).b("name", name).b("onlymine", "1");
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> getVillageList(int page, String code) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/village/lists").b("user_id", loginData.getUser_id()).b("access_token", loginData.getAccess_token()).b("page", page).b("onlymine", "1").b("town_code", code);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 村庄详情
     */
    public Observable<String> getVillageDetail(String code) {
        com.a.a.j.c r = (com.a.a.j.c) com.a.a.a_2.bM("https://api.example/Server/Api/village/detail").b("user_id", loginData.getUser_id())
                .b("access_token", loginData.getAccess_token()).b("code", code);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 修改用户信息
     */
    public Observable<String> editUser(String name, String value, String id) {
        com.a.a.j.c r = (com.a.a.j.c) com.a.a.a_2.bM("https://api.example/Server/Api/user/edit").b("user_id", loginData.getUser_id())
                .b("access_token", loginData.getAccess_token()).b("name", name).b("value", value).b("id", id);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 搜索村庄
     */
    public Observable<String> searchVillage(String name, String town_code) {
        com.a.a.j.c r = (com.a.a.j.c) com.a.a.a_2.bM("https://api.example/Server/Api/village/lists").b("user_id", loginData.getUser_id())
                .b("access_token", loginData.getAccess_token()).b("name", name).b("town_code", town_code).b("onlymine", "1");
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 清单列表
     */
    public Observable<String> getDetailedList(String typeCode, String codeType, String group, int page) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/detailed/lists").b("user_id", loginData.getUser_id()).b("access_token", loginData.getAccess_token()).b("page", page).b("code_type", codeType).b("code", typeCode).b("page_size", AppConstants.PAGE_SIZE).b("group", group);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 清单列表
     */
    public Observable<String> getAllDetailed(String typeCode, String codeType, String group) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/detailed/lists").b("user_id", loginData.getUser_id()).b("access_token", loginData.getAccess_token()).b("page", 1).b("code_type", codeType).b("code", typeCode).b("page_size", "100").b("group", group);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 新闻模块
     */
    public Observable<String> getNewsList(String typeId, int status, int page, String principal_id) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/news/lists").b("page", page).b("pid", principal_id).b("type_id", typeId).b("status", status);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 刷新token
     */
    public Observable<String> refreshToken() {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/user/uptoken").b("user_id", loginData.getUser_id()).b("access_token", loginData.getAccess_token());
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 贫困户列表
     */
    public Observable<String> getHouseList(String villagecode, int page) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/house/lists").b("user_id", loginData.getUser_id())
                .b("access_token", loginData.getAccess_token()).b("village_code", villagecode).b("page", page);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 搜索贫困户
     */
    public Observable<String> searchHouse(String villagecode, String name) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/house/lists").b("user_id", loginData.getUser_id())
                .b("access_token", loginData.getAccess_token()).b("village_code", villagecode).b("name", name);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 贫困户详情
     */
    public Observable<String> getHouseDetail(String code) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/house/detail").b("user_id", loginData.getUser_id())
                .b("access_token", loginData.getAccess_token()).b("code", code);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 清单模板
     */
    public Observable<String> getDetailedTemplate(String codeType, String groupType) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/detailed/template").b("user_id", loginData.getUser_id())
                .b("access_token", loginData.getAccess_token()).b("code_type", codeType).b("group", groupType);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> getNoticeList(String type, int page) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/notice/lists").b("user_id", loginData.getUser_id()).b("access_token", loginData.getAccess_token()).b("status", type).b("page", page).b("page_size", 15);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 收藏列表
     */
    public Observable<String> getFavoriteList(int page) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/favorite/lists").b("user_id", loginData.getUser_id())
                .b("access_token", loginData.getAccess_token()).b("page", page);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> addFavorite(String type, String code) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/favorite/addobject").b("user_id", loginData.getUser_id())
                .b("access_token", loginData.getAccess_token()).b("type", type).b("code", code);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> cancelFavorite(String code) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/favorite/cancel").b("user_id", loginData.getUser_id())
                .b("access_token", loginData.getAccess_token()).b("code", code);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 专项资金
     */
    public Observable<String> getSpecialProjectList() {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/special/listProject").b("user_id", loginData.getUser_id())
                .b("access_token", loginData.getAccess_token()).b("onlymine", 1);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> getSpecialVillageProjects(String code, int page, String villageName) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/special/listVilPro").b("user_id", loginData.getUser_id())
                .b("access_token", loginData.getAccess_token()).b("page", page).b("special_funds_id", code).b("village_name", villageName);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> getSpecialDetailProjects(String code, int page, String name) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/special/listDetPro").b("user_id", loginData.getUser_id())
                .b("access_token", loginData.getAccess_token()).b("page", page).b("special_funds_id", code).b("name", name);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> getBanqianHouses(int page, String villageName) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/banqian/house").b("user_id", loginData.getUser_id())
                .b("access_token", loginData.getAccess_token()).b("page", page).b("name", villageName);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> getSpecialProgress(String code, int page, String group, String type) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/special/listProgress").b("user_id", loginData.getUser_id())
                .b("access_token", loginData.getAccess_token()).b("detailed_project_id", code).
                        b("page", page).b("group", group).b("type", type);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> getVillagePrincipals(int page, String villageCode, String type) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/principal/vilPriList").b("user_id", loginData.getUser_id())
                .b("access_token", loginData.getAccess_token()).b("page", page).b("village_code", villageCode).b("class", type);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> getHousePrincipals(int page, String houseCode, String type) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/principal/vilPriList").b("user_id", loginData.getUser_id())
                .b("access_token", loginData.getAccess_token()).b("page", page).b("house_code", houseCode).b("class", type);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> getDetailedRanking(String code, int page) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/detailed/ranking").b("user_id", loginData.getUser_id())
                .b("access_token", loginData.getAccess_token()).b("type", code).b("page", page);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> getDetailedMine(String code, int page) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/detailed/mine").b("user_id", loginData.getUser_id())
                .b("access_token", loginData.getAccess_token()).b("page", page).b("status", code);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> getDetailedMineAll(int page) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/detailed/mine").b("user_id", loginData.getUser_id())
                .b("access_token", loginData.getAccess_token()).b("page", page);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> getDetailedPrincipals(String code, int page, String name) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/Principal/getDetPri").b("user_id", loginData.getUser_id())
                .b("access_token", loginData.getAccess_token()).b("type", code).b("page", page).b("name", name);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> addHouseIncome(String houseCode, String income, String year) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/house/addIncome").b("user_id", loginData.getUser_id())
                .b("access_token", loginData.getAccess_token()).b("income", income).b("year", year).b("house_code", houseCode);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    public Observable<String> getHouseIncomeList(String code) {
        com.a.a.j.c r = com.a.a.a_2.bM("https://api.example/Server/Api/house/incomeList").b("user_id", loginData.getUser_id())
                .b("access_token", loginData.getAccess_token()).b("house_code", code);
        return r.getCall(StringConvert.create(), RxAdapter.<String>create());
    }

}
