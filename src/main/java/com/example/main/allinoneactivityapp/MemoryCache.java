package com.example.main.allinoneactivityapp;

import java.util.HashMap;
import java.util.Map;

/** In-memory cache the screens empty after asking for a garbage collection. */
public class MemoryCache {
    private final Map<String, Object> cache = new HashMap<>();

    public void clear() {
        cache.clear();
    }
}
