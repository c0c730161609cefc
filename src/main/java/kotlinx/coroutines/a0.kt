/*
 * Keeps five values as an immutable value object whose equality and hash cover every field. f
 * returns a copy in which only the named arguments change. h reports whether a cause e is set. i
 * passes the handlers b and c, each only when non-null, to the given o together with a throwable.
 */
package kotlinx.coroutines

import kotlin.jvm.JvmField

// State of a continuation that completed with a result, together with its cancellation handlers.
internal class a0(
    @JvmField val a: Any?,
    @JvmField val b: m? = null,
    @JvmField val c: ((cause: Throwable) -> Unit)? = null,
    @JvmField val d: Any? = null,
    @JvmField val e: Throwable? = null
) {
    fun a(): Any? = a

    fun b(): m? = b

    fun c(): ((cause: Throwable) -> Unit)? = c

    fun d(): Any? = d

    fun e(): Throwable? = e

    /**
     * Each parameter defaults to the current field, so a call like f(e = cause) copies everything
     * else unchanged.
     */
    fun f(
        a: Any? = this.a,
        b: m? = this.b,
        c: ((cause: Throwable) -> Unit)? = this.c,
        d: Any? = this.d,
        e: Throwable? = this.e
    ): a0 = a0(a, b, c, d, e)

    fun h(): Boolean = e != null

    /**
     * b is handed over before c, and both receive the same cause.
     */
    fun i(cont: o<*>, cause: Throwable) {
        b?.let { cont.l(it, cause) }
        c?.let { cont.o(it, cause) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is a0) return false
        if (a != other.a) return false
        if (b != other.b) return false
        if (c != other.c) return false
        if (d != other.d) return false
        if (e != other.e) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0; for example, with only a hashing to 7, the result is 7 × 31⁴ =
        // 6464647.
        var result = a?.hashCode() ?: 0
        result = result * 31 + (b?.hashCode() ?: 0)
        result = result * 31 + (c?.hashCode() ?: 0)
        result = result * 31 + (d?.hashCode() ?: 0)
        result = result * 31 + (e?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "CompletedContinuation(result=" + a + ", cancelHandler=" + b + ", onCancellation=" + c +
            ", idempotentResume=" + d + ", cancelCause=" + e + ")"
}
