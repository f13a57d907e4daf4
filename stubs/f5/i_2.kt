// Stand-in for an outside function reference base: hands on to kotlin's FunctionReferenceImpl and keeps extraFlags.
package f5

import kotlin.jvm.internal.FunctionReferenceImpl

open class i_2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val extraFlags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags)
