/*
 * Stand-in for the device's EGL (android-all's EGLContext reaches native code that the JVM
 * has not): getEGL() gives an EGL10 that answers yes to every call and reports one config.
 */
package javax.microedition.khronos.egl;

import com.google.android.gles_jni.EGLContextImpl;
import com.google.android.gles_jni.EGLDisplayImpl;
import com.google.android.gles_jni.EGLSurfaceImpl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {

	private static final EGLConfig CONFIG = new EGLConfig() {};

	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
				if (method.getName().equals("eglChooseConfig")) {
					EGLConfig[] configs = (EGLConfig[]) args[2];
					if (configs != null && configs.length > 0) configs[0] = CONFIG;
					((int[]) args[4])[0] = 1;
				}
				Class<?> type = method.getReturnType();
				if (type == boolean.class) return true;
				if (type == int.class) return EGL10.EGL_SUCCESS;
				if (type == EGLDisplay.class) return new EGLDisplayImpl(1);
				if (type == EGLContext.class) return new EGLContextImpl(1);
				if (type == EGLSurface.class) return new EGLSurfaceImpl(1);
				return null;
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
