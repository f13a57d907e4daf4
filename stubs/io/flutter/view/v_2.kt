// Stand-in for an outside marker interface.
package io.flutter.view

interface v_2
