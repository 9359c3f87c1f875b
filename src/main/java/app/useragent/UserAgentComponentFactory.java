package app.useragent;

public final class UserAgentComponentFactory implements c4.f_2 {
    /**
     * Every call pairs the LibraryInfo.class result with the single process-wide AgentRegistry.
     */
    public final Object a(c4.c_2 container) {
        return new UserAgentBuilder(container.d(LibraryInfo.class), AgentRegistry.getInstance());
    }
}
