/*
 * Declares an empty final class with no fields or methods.
 */
package com.elsazo.luckyomp.modules.update;

public final class UpdateReserve {
}
