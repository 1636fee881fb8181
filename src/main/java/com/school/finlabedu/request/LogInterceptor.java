package com.school.finlabedu.request;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 网络请求日志拦截器，日志的格式化交给 OkHttp 的 HttpLoggingInterceptor 完成
 */
public class LogInterceptor implements Interceptor {

    /**
     * 日志输出
     */
    public interface Logger {
        void log(String message);
    }

    /**
     * 日志级别：NONE 不输出，BODY 输出请求和响应的行、头和内容
     */
    public enum Level {
        NONE,
        BODY
    }

    private final HttpLoggingInterceptor interceptor;

    public LogInterceptor(final Logger logger) {
        interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                logger.log(message);
            }
        });
    }

    public void setLevel(Level level) {
        interceptor.setLevel(level == Level.BODY ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        return interceptor.intercept(chain);
    }
}
