/*
 * Converts a packed Long color from sourceSpace to targetSpace. A 3x3 matrix is built once at
 * construction from the d, i and j fields of both spaces. a() then reads four values out of the
 * color and passes three of them through sourceSpace.p.b. It multiplies those by the matrix,
 * passes the results through targetSpace.m.b and repacks them with the fourth value through p_2.b.
 */
package graphics.color

import q0.u_2
import graphics.color.a_2
import graphics.color.g_2
import graphics.color.j_2
import graphics.color.q

internal class RgbColorSpace(
    val sourceSpace: q,
    val targetSpace: q,
) : g_2(
    targetSpace,
    sourceSpace,
    targetSpace,
    null
) {

    /**
     * When j_2.d reports the two d fields as matching, the matrix is a single j_2.h of
     * targetSpace.j and sourceSpace.i, and no adaptation step runs.
     */
    private val transform: FloatArray = when (j_2.d(sourceSpace.d, targetSpace.d)) {
        true -> j_2.h(targetSpace.j, sourceSpace.i)
        else -> run {
            val sourceWhitePoint = sourceSpace.d
            val dstWhitePoint = targetSpace.d
            val srcPrimaries = sourceSpace.i
            val dstPrimaries = targetSpace.j
            val srcWhitePoint = sourceWhitePoint.a()
            val dstWhitePoint2 = dstWhitePoint.a()

            val transform = a_2.b.a

            // A side whose d matches j_2.b keeps its primaries as they are. Otherwise they pass
            // through j_2.c and j_2.h first.
            val srcPrimariesMatrix = when (j_2.d(sourceWhitePoint, j_2.b)) {
                true -> srcPrimaries
                else -> {
                    // copyOf(3) hands j_2.c a fresh three-element array, so the shared j_2.e array
                    // is never passed in itself.
                    val referenceXyz = j_2.e.copyOf(3)

                    val adaptationMatrix = j_2.c(
                        transform,
                        srcWhitePoint,
                        referenceXyz
                    )

                    j_2.h(adaptationMatrix, srcPrimaries)
                }
            }

            val dstPrimariesMatrix = when (j_2.d(dstWhitePoint, j_2.b)) {
                true -> dstPrimaries
                else -> {
                    val referenceXyz = j_2.e.copyOf(3)

                    val adaptationMatrix = j_2.c(
                        transform,
                        dstWhitePoint2,
                        referenceXyz
                    )

                    j_2.g(j_2.h(adaptationMatrix, targetSpace.i))
                }
            }

            j_2.h(dstPrimariesMatrix, srcPrimariesMatrix)
        }
    }

    override fun a(color: Long): Long {
        val b0 = u_2.h(
            color
        )

        val b1 = u_2.g(
            color
        )

        val b2 = u_2.e(
            color
        )

        val b3 = u_2.d(
            color
        )

        val sourceTransfer = sourceSpace.p

        val v0 = sourceTransfer.b(
            b0.toDouble()
        ).toFloat()

        val v1 = sourceTransfer.b(
            b1.toDouble()
        ).toFloat()

        val v2 = sourceTransfer.b(
            b2.toDouble()
        ).toFloat()

        // The matrix is read column-major: output i is v0*transform[i] + v1*transform[i+3] +
        // v2*transform[i+6]. With transform 1,0,0,0,1,0,0,0,1, the output equals (v0, v1, v2).
        val source = floatArrayOf(
            v0 * transform[0] + v1 * transform[3] + v2 * transform[6],
            v0 * transform[1] + v1 * transform[4] + v2 * transform[7],
            v0 * transform[2] + v1 * transform[5] + v2 * transform[8]
        )

        val destination = targetSpace
        val destinationTransfer = destination.m

        source[0] = destinationTransfer.b(
            source[0].toDouble()
        ).toFloat()

        source[1] = destinationTransfer.b(
            source[1].toDouble()
        ).toFloat()

        source[2] = destinationTransfer.b(
            source[2].toDouble()
        ).toFloat()

        // b3 skips both transfer steps and the matrix, so it reaches p_2.b unchanged.
        return q0.p_2.b(
            source[0],
            source[1],
            source[2],
            b3,
            destination
        )
    }
}
