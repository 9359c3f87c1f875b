package host;

import android.opengl.GLSurfaceView;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import java.lang.reflect.Proxy;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import java.util.concurrent.atomic.AtomicBoolean;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Drives AndroidGraphics' GLSurfaceView.Renderer callbacks on the test thread. */
public final class GdxLoop {
    /**
     * Every GL10 call except glGetString and the Object methods does nothing here and returns
     * false, 0 or null, where a real GL10 context would render or report state. glGetString
     * returns fixed text for version, vendor and renderer, and an empty string for any other name.
     */
    public static final GL10 GL10_STUB = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, m, args) -> {
                switch (m.getName()) {
                    case "glGetString":
                        switch ((Integer) args[0]) {
                            case GL10.GL_VERSION: return "OpenGL ES 2.0 robolectric";
                            case GL10.GL_VENDOR: return "probe";
                            case GL10.GL_RENDERER: return "robolectric";
                            default: return "";
                        }
                    case "hashCode": return System.identityHashCode(proxy);
                    case "equals": return proxy == args[0];
                    case "toString": return "GL10Stub";
                    default:
                        Class<?> r = m.getReturnType();
                        if (r == boolean.class) return false;
                        if (r == int.class) return 0;
                        return null;
                }
            });

    private final AndroidGraphics graphics;

    public GdxLoop(AndroidApplication app) {
        this.graphics = (AndroidGraphics) app.getGraphics();
    }

    public GdxLoop surface(int width, int height) {
        graphics.onSurfaceCreated(GL10_STUB, new EGLConfig() {});
        graphics.onSurfaceChanged(GL10_STUB, width, height);
        return this;
    }

    public void frame() {
        graphics.onDrawFrame(GL10_STUB);
        ShadowLooper.idleMainLooper();
    }

    public void frames(int n) { for (int i = 0; i < n; i++) frame(); }

    /**
     * finish() + pause/stop/destroy. AndroidApplication.onPause() calls AndroidGraphics.destroy()
     * when finishing, which waits (no timeout) for the GL thread's next onDrawFrame; under
     * Robolectric the real GLThread draws nothing by itself but runs the events queued to it (the
     * pause that libGDX queues), so the frames are queued there too: one thread draws, and the
     * pause and then the dispose run once each.
     */
    public void finishAndDestroy(ActivityController<? extends AndroidApplication> controller) {
        AtomicBoolean done = new AtomicBoolean();
        GLSurfaceView view = (GLSurfaceView) graphics.getView();
        controller.get().finish();
        view.queueEvent(new Runnable() {
            @Override
            public void run() {
                graphics.onDrawFrame(GL10_STUB);
                try { Thread.sleep(2); } catch (InterruptedException e) { return; }
                if (!done.get()) view.queueEvent(this);
            }
        });
        try {
            controller.pause().stop().destroy();
        } finally {
            done.set(true);
        }
    }
}
