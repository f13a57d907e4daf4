// Stand-in for an outside class: a trace sampling decision with its rate, and the profile's decision and rate.
package B0

data class x_2(val sampled: Boolean, val sampleRate: Double?, val profileSampled: Boolean, val profileSampleRate: Double?)
