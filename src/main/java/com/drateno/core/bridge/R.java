package com.drateno.core.bridge;

/**
 * 资源管理器
 */
public final class R {

    private R() {
    }

}
