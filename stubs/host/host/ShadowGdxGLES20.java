package host;

import android.opengl.GLES20;
import java.nio.IntBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Under Robolectric GLES20's natives are no-ops (return 0/null/false). Robolectric's ShadowGLES20
 * only hands out ids (glCreateShader/Program, glGenTextures/Framebuffers); libGDX also needs shader
 * compile/link status, glGetString and buffer ids, which this adds. Nothing is drawn.
 */
@Implements(GLES20.class)
public class ShadowGdxGLES20 extends ShadowGLES20 {
    private static int bufferCount;

    @Implementation
    protected static String glGetString(int name) {
        switch (name) {
            case GLES20.GL_VERSION: return "OpenGL ES 2.0 robolectric";
            case GLES20.GL_SHADING_LANGUAGE_VERSION: return "OpenGL ES GLSL ES 1.00";
            case GLES20.GL_VENDOR: return "robolectric";
            case GLES20.GL_RENDERER: return "robolectric";
            case GLES20.GL_EXTENSIONS: return "";
            default: return null;
        }
    }

    private static int value(int pname) {
        switch (pname) {
            // Every shader compiles, links and validates here whatever its source, and the info
            // logs stay empty, where real GLES20 reports errors; other queries return 0.
            case GLES20.GL_COMPILE_STATUS:
            case GLES20.GL_LINK_STATUS:
            case GLES20.GL_VALIDATE_STATUS:
                return GLES20.GL_TRUE;
            case GLES20.GL_MAX_TEXTURE_SIZE: return 4096;
            case GLES20.GL_MAX_TEXTURE_IMAGE_UNITS: return 16;
            case GLES20.GL_MAX_VERTEX_ATTRIBS: return 16;
            default: return 0; // e.g. GL_ACTIVE_ATTRIBUTES / GL_ACTIVE_UNIFORMS
        }
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) { params.put(params.position(), value(pname)); }

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, int[] params, int offset) { params[offset] = value(pname); }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) { params.put(params.position(), value(pname)); }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, int[] params, int offset) { params[offset] = value(pname); }

    @Implementation
    protected static void glGetIntegerv(int pname, IntBuffer params) { params.put(params.position(), value(pname)); }

    @Implementation
    protected static void glGetIntegerv(int pname, int[] params, int offset) { params[offset] = value(pname); }

    @Implementation
    protected static String glGetShaderInfoLog(int shader) { return ""; }

    @Implementation
    protected static String glGetProgramInfoLog(int program) { return ""; }

    @Implementation
    protected static void glGenBuffers(int n, int[] buffers, int offset) {
        // Ids only count up and are never reused, unlike a driver, which may hand out a deleted id
        // again.
        for (int i = 0; i < n; i++) buffers[offset + i] = ++bufferCount;
    }

    @Implementation
    protected static void glGenBuffers(int n, IntBuffer buffers) {
        for (int i = 0; i < n; i++) buffers.put(buffers.position() + i, ++bufferCount);
    }

    @Implementation
    protected static int glCheckFramebufferStatus(int target) { return GLES20.GL_FRAMEBUFFER_COMPLETE; }
}
