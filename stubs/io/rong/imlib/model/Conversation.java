// Stand-in for the RongCloud IM SDK (io.rong.imlib.model.Conversation): only the conversation
// type the app uses. This is a stand-in, not the real SDK.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE("private");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        /** The lower-case name used in the rong://<package>/conversation/<name> URIs. */
        public String getName() {
            return name;
        }
    }
}
