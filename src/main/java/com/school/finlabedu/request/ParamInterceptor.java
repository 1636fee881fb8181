/*
 * Rewrites each outgoing request so it carries appType=android. A GET gets the pair appended to
 * its URL query. A POST has its form body rebuilt, or its body re-parsed as a JSON object and
 * reserialized. Methods other than GET and POST pass through untouched.
 */
package com.school.finlabedu.request;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

/**
 * Adds appType=android to every GET query and POST body; where that fails the original request is sent.
 * The request is sent once either way: a failure of the call itself reaches the caller.
 */
public class ParamInterceptor implements Interceptor {

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            String method = request.method();
            // For a URL such as /x?page=1 the result is /x?page=1&appType=android. The pair is
            // appended even if an appType key is already present.
            if ("GET".equals(method)) {
                HttpUrl httpUrl = request.url()
                        .newBuilder()
                        .addEncodedQueryParameter("appType", "android")
                        .build();
                request = request.newBuilder()
                        .url(httpUrl)
                        .build();
            } else if ("POST".equals(method)) {
                // FormBody is immutable, so it is rebuilt pair by pair. addEncoded copies the
                // already-encoded names and values without encoding them a second time.
                if (request.body() instanceof FormBody) {
                    FormBody.Builder bodyBuilder = new FormBody.Builder();
                    FormBody formBody = (FormBody) request.body();
                    for (int i = 0; i < formBody.size(); i++) {
                        bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                    }
                    bodyBuilder.add("appType", "android");
                    formBody = bodyBuilder.build();
                    request = request.newBuilder()
                            .post(formBody)
                            .build();
                } else {
                    // Copies the body into a buffer and parses it as a JSON object. A body {"a":1}
                    // becomes {"a":1,"appType":"android"}, and the rebuilt body's content type is
                    // set to application/json. A null body, or text Gson cannot read as an object,
                    // throws and falls to the catch.
                    Buffer buffer = new Buffer();
                    request.body().writeTo(buffer);
                    String oldParamsJson = buffer.readUtf8();
                    JsonObject newParamsMap = new Gson().fromJson(oldParamsJson, JsonObject.class);
                    newParamsMap.addProperty("appType", "android");
                    String newParamsJson = new Gson().toJson(newParamsMap);
                    request = request.newBuilder()
                            .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), newParamsJson))
                            .build();
                }
            }
        } catch (Exception e) {
            // Resets to the untouched request, so a failed rewrite never sends a half-built one.
            request = chain.request();
        }
        return chain.proceed(request);
    }
}
