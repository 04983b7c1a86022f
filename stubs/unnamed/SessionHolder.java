// Stand-in for a library's internal class (media sessions), named by a library role of unnamed/TaskRunner.kt; holds only the members those lines call.
package unnamed;

import java.util.List;

public class SessionHolder {
    public List<Session> sessions;
    public Connection connection;

    public static class Session {
        public Owner owner;
        public Object callback;
        public Object handle;

        public void setClosed(boolean closed) {
        }
    }

    public interface Owner {
        void removeCallback(Object callback);
    }

    public static class Connection {
        public Object resource;
        public Object pending;
    }
}
