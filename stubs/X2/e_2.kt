// Stand-in for an outside interface: the files of a session.
package X2

import java.io.File

interface e_2 {
    fun o(): File

    fun d(): File

    fun j(): File

    fun b(): File

    fun k(): File

    fun a(): File

    fun e(): d3.q0_2?
}
