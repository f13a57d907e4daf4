// Stand-in for an outside interface: a flow; g collects it into a collector.
package q5

interface g_2 {
    suspend fun g(h: h_2)
}
