/*
 * Helpers for building GLES 2.0 shader programs. They read shader source from a raw resource,
 * compile a shader, link a vertex and fragment shader into a program, and wrap vertex arrays in
 * buffers GL can read. compileShader and linkProgram signal failure by returning 0 rather than
 * throwing. linkProgram deletes both shaders it receives whether or not linking succeeds, so
 * callers must not reuse those ids. Every GL call here needs a current GL context on the calling
 * thread.
 */
package net.jalvinex.wansviewplus.support.core.video.opengl

import android.content.Context
import android.content.res.Resources
import android.opengl.GLES20

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

fun compileShader(shaderCode: String, type: Int): Int {
    val shaderId = GLES20.glCreateShader(type)
    if (shaderId == 0) {
        return 0
    } else {
        GLES20.glShaderSource(shaderId, shaderCode)
        GLES20.glCompileShader(shaderId)
        val compiled = IntArray(1)
        GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, compiled, 0)
        // A failed compile deletes the shader and also yields 0, so a 0 result means either
        // creation or compilation failed.
        return if (compiled[0] == GLES20.GL_FALSE) {
            GLES20.glDeleteShader(shaderId)
            0
        } else {
            shaderId
        }
    }
}

fun getFloatBuffer(vertexes: FloatArray): FloatBuffer {
    // Four bytes per float, so 8 floats take 32 bytes. Native byte order is what GL expects, and
    // the position is reset to 0 so reads start at the first vertex.
    val bb = ByteBuffer.allocateDirect(vertexes.size * 4)
    bb.order(ByteOrder.nativeOrder())
    val floatBuffer = bb.asFloatBuffer()
    floatBuffer.put(vertexes)
    floatBuffer.position(0)
    return floatBuffer
}

fun linkProgram(vertexShaderId: Int, fragmentShaderId: Int): Int {
    val programId = GLES20.glCreateProgram()
    if (programId == 0) {
        return 0
    } else {
        GLES20.glAttachShader(programId, vertexShaderId)
        GLES20.glAttachShader(programId, fragmentShaderId)
        GLES20.glLinkProgram(programId)
        val linkStatus = IntArray(1)
        GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, linkStatus, 0)
        return if (linkStatus[0] == GLES20.GL_FALSE) {
            GLES20.glDetachShader(programId, vertexShaderId)
            GLES20.glDetachShader(programId, fragmentShaderId)
            GLES20.glDeleteShader(vertexShaderId)
            GLES20.glDeleteShader(fragmentShaderId)
            GLES20.glDeleteProgram(programId)
            0
        } else {
            // Deleting after a successful link only flags the shaders; GL keeps them alive while
            // they stay attached to the program.
            GLES20.glDeleteShader(vertexShaderId)
            GLES20.glDeleteShader(fragmentShaderId)
            programId
        }
    }
}

fun readTextFileFromResource(context: Context, resourceId: Int): String {
    val body = StringBuilder()
    try {
        val inputStream: InputStream = context.resources.openRawResource(resourceId)
        val inputStreamReader = InputStreamReader(inputStream)
        val bufferedReader = BufferedReader(inputStreamReader)
        try {
            while (true) {
                // A newline is appended after every line, including the last, so source without a
                // trailing newline gains one.
                val line = bufferedReader.readLine() ?: break
                body.append(line)
                body.append('\n')
            }
        } finally {
            bufferedReader.close()
        }
    } catch (e: IOException) {
        // Both failures are rethrown unchecked, carrying the resource id.
        throw RuntimeException("Could not open resource: $resourceId", e)
    } catch (nfe: Resources.NotFoundException) {
        throw RuntimeException("Resource not found: $resourceId", nfe)
    }

    return body.toString()
}
