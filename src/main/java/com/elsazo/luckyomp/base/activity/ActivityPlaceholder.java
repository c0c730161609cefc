/*
 * Empty final class with no members; nothing in it runs.
 */
package com.elsazo.luckyomp.base.activity;

public final class ActivityPlaceholder {
}
