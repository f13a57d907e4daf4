// Stand-in for an outside function type: kotlin's Function1.
package e5

typealias l_2 = (Any?) -> Any?
