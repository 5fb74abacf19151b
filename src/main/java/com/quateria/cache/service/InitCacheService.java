package com.quateria.cache.service;

/**
 * 初始化缓存服务
 */
public interface InitCacheService {
    /**
     * 应用启动时，初始化缓存的内容
     */
    void appStartInitCache();
}
