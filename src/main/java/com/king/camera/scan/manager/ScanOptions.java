/*
 * Empty final class with no fields or methods, so it holds no state.
 */
package com.king.camera.scan.manager;

public final class ScanOptions {
}
