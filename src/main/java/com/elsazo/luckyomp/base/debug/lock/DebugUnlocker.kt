/*
 * Gates the debug features behind a key read from a JVM system property. describe gives the prompt
 * text. verify compares the typed key with that value and returns a Result carrying the unlocked
 * Level on a match.
 */
package com.elsazo.luckyomp.base.debug.lock

/**
 * Checks a debug key typed into DebugKeyInputDialog. The only accepted key is the one set through
 * the system property [KEY_PROPERTY]; with no key set every attempt is refused.
 */
object DebugUnlocker {

    /** System property holding the debug key this install accepts. */
    const val KEY_PROPERTY = "omp.debugKey"

    /** What a verified key unlocks. */
    enum class Level(val displayName: String) {
        DEBUG("调试")
    }

    class Result(val success: Boolean, val level: Level?, val message: String)

    fun describe(): String =
        if (configuredKey() == null) "未配置调试密钥，无法解锁" else "输入调试密钥以解锁${Level.DEBUG.displayName}功能"

    fun verify(key: String): Result {
        val expected = configuredKey() ?: return Result(false, null, "未配置调试密钥")
        // Exact and case-sensitive. The expected key is trimmed but the typed one is not, so input
        // with surrounding spaces fails.
        return if (key == expected) {
            Result(true, Level.DEBUG, "验证成功")
        } else {
            Result(false, null, "密钥错误")
        }
    }

    /**
     * A blank or empty property counts as unset.
     */
    private fun configuredKey(): String? = System.getProperty(KEY_PROPERTY)?.trim()?.takeIf { it.isNotEmpty() }
}
