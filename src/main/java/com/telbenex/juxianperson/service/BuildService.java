/*
 * Builds and caches the two Retrofit ApiService instances the app calls. Each base address first
 * goes through url(), so a system property can send every request to another server. getCloud()
 * and getJavaCloud() compare the freshly resolved base with the one their cached service was built
 * on, and rebuild through create() when it differs, so a changed property takes effect on the next
 * call. Both getters are static synchronized, so they lock the class, which guards the four static
 * cache fields they share.
 */
package com.telbenex.juxianperson.service;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 创建 Retrofit 服务
 * getCloud(): REST 接口 (api/...)；getJavaCloud(): java 接口 (javaApi/...)。
 * 所有写死的服务器地址都经过 url()：设置了系统属性 "juxian.server" (例如 "http://127.0.0.1:8080")
 * 时，地址的 "http://host:port" 部分换成它，路径不变；没设置时原样返回。
 */
public class BuildService {

    // REST 服务地址
    private static final String BASE_URL = "http://203.0.113.10:8888/";
    // java 服务地址
    private static final String JAVA_BASE_URL = "http://203.0.113.10:8888/";
    // 指向其他服务器的系统属性
    public static final String SERVER_PROPERTY = "juxian.server";

    /**
     * One value serves as the connect, read and write timeout of every client that create()
     * builds.
     */
    private static final int TIMEOUT = 30;//秒

    private static ApiService cloud;
    /**
     * The base address that cloud was built on; each getCloud() call compares it with the newly
     * resolved address.
     */
    private static String cloudBase;
    private static ApiService javaCloud;
    private static String javaCloudBase;

    /**
     * "http://203.0.113.10:887/a.jpg" with juxian.server = "http://127.0.0.1:8080" gives
     * "http://127.0.0.1:8080/a.jpg"; "http://203.0.113.10:8888" gives "http://127.0.0.1:8080".
     */
    public static String url(String address) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().length() == 0) {
            return address;
        }
        server = server.trim();
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        // Moves past the scheme so the search for '/' starts at the host; an address without "://"
        // is searched from its first character.
        int hostStart = address.indexOf("://");
        hostStart = hostStart < 0 ? 0 : hostStart + 3;
        // The first '/' after the host starts the path. With none, the address has no path and the
        // property value alone is returned.
        int pathStart = address.indexOf('/', hostStart);
        return pathStart < 0 ? server : server + address.substring(pathStart);
    }

    /**
     * REST 接口服务。地址变了 (系统属性改了) 就重新创建。
     */
    public static synchronized ApiService getCloud() {
        String base = url(BASE_URL);
        // Rebuilding only when the base changes keeps one OkHttp client per address instead of one
        // per call.
        if (cloud == null || !base.equals(cloudBase)) {
            cloud = create(base);
            cloudBase = base;
        }
        return cloud;
    }

    /**
     * java 接口服务
     */
    public static synchronized ApiService getJavaCloud() {
        String base = url(JAVA_BASE_URL);
        if (javaCloud == null || !base.equals(javaCloudBase)) {
            javaCloud = create(base);
            javaCloudBase = base;
        }
        return javaCloud;
    }

    private static ApiService create(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                // String 返回值 (如 api/File) 原样给出，其余用 Gson 解析
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(ApiService.class);
    }
}
