package host;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.fabricmc.loader.launch.Launcher;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;

/**
 * Runs each test and @AfterEach method inside the launcher's game class loader, where the mod is
 * loaded from fabric.mod.json with its mixins applied, on an instance of the test class loaded there.
 */
public class InLauncher implements InvocationInterceptor {
    private Object test;

    @Override
    public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> method, ExtensionContext context) throws Throwable {
        Constructor<?> constructor = Class.forName(method.getTargetClass().getName(), true, Launcher.boot()).getDeclaredConstructor();
        constructor.setAccessible(true);
        test = constructor.newInstance();
        run(invocation, method);
    }

    @Override
    public void interceptAfterEachMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> method, ExtensionContext context) throws Throwable {
        run(invocation, method);
    }

    private void run(Invocation<Void> invocation, ReflectiveInvocationContext<Method> method) throws Throwable {
        invocation.skip();
        Method inGame = test.getClass().getDeclaredMethod(method.getExecutable().getName());
        inGame.setAccessible(true);
        try {
            inGame.invoke(test);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
