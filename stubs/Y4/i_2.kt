// Stand-in for an outside class: the type of a suspend lambda, kotlin's FunctionBase.
package Y4

import kotlin.jvm.internal.FunctionBase

typealias i_2 = FunctionBase<*>
