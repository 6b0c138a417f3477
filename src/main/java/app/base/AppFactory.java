package app.base;

import com.fenlerix.aikewulianclient.MyApp;

/**
 * Factory that creates a c_2 from a name and a mac.
 */
public class AppFactory extends b.a.a.a.a.j.b_2 {

    @Override
    public b.a.a.a.a.j.a_2 a(String name, String mac) {

        return new b.a.a.a.a.j.c_2(name, mac);
    }

    /**
     * The app argument is ignored.
     */
    public AppFactory(MyApp app) {}
}
