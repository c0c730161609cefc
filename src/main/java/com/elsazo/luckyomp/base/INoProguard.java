package com.elsazo.luckyomp.base;

/**
 * Marker for classes whose names and members must survive shrinking (JSON models, bridge
 * handlers).
 */
public interface INoProguard {
}
