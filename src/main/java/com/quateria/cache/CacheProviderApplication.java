/*
 * Boots the provider: Spring scans the whole base package, Dubbo exports the beans of the provider
 * package as services, method results can be cached, and each mapper interface becomes a MyBatis
 * bean.
 */
package com.quateria.cache;

import org.apache.dubbo.config.spring.context.annotation.EnableDubbo;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;

/**
 * 缓存服务提供者：通过 Dubbo 导出 provider 包下的服务
 */
@SpringBootApplication(scanBasePackages = "com.quateria")
@EnableDubbo(scanBasePackages = "com.quateria.cache.service.provider")
@EnableCaching
@MapperScan("com.quateria.cache.mapper")
public class CacheProviderApplication {
    public static void main(String[] args) {
        SpringApplication.run(CacheProviderApplication.class, args);
    }
}
