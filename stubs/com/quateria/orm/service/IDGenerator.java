package com.quateria.orm.service;

import java.util.concurrent.atomic.AtomicLong;

import org.springframework.stereotype.Component;

/**
 * Stand-in for the orm library's id generator: the time in milliseconds shifted left, plus a sequence
 * that goes on within the same millisecond, so ids are unique and increasing in this process.
 */
@Component
public class IDGenerator {
    private final AtomicLong lastId = new AtomicLong();

    public Long nextId() {
        return lastId.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis() << 12));
    }
}
