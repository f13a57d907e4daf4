// Stand-in for an outside class: a sampling context that holds its transaction context Y.
package io.flutter.plugin.platform

class c(val Y: Any?)
