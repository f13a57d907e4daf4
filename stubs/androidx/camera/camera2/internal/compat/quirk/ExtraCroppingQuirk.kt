// Stand-in for an outside class: a camera quirk.
package androidx.camera.camera2.internal.compat.quirk

class ExtraCroppingQuirk
