/*
 * Stand-in for the GPU, which the JVM has not: one object that is both libGDX's GL20 and the
 * GL10 that Android hands to the renderer. Every call is taken and draws nothing; ids and
 * status queries answer 1 (also written into an IntBuffer argument), so shaders compile and
 * link, and uniform locations are found.
 */
package com.lorleria.game.aa3d.host;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class GLStandIn {

	public static final GL20 GL = (GL20) Proxy.newProxyInstance(GLStandIn.class.getClassLoader(),
			new Class<?>[] {GL20.class, GL10.class}, (proxy, method, args) -> {
				if (args != null) {
					for (Object arg : args) {
						if (arg instanceof IntBuffer && ((IntBuffer) arg).hasRemaining()) {
							((IntBuffer) arg).put(((IntBuffer) arg).position(), 1);
						}
					}
				}
				Class<?> type = method.getReturnType();
				if (type == String.class) {
					return args[0].equals(GL20.GL_VERSION) ? "OpenGL ES 2.0" : "";
				}
				if (type == int.class) return 1;
				if (type == boolean.class) return true;
				return null;
			});

	private GLStandIn() {
	}
}
