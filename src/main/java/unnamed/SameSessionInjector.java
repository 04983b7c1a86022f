/*
 * Rebuilds a request so that every entry carries a same_session attribute. The request is opened
 * builder by builder down to its entry list: request, then payload, then entry list. Each entry is
 * copied into its own builder, tagged, and rebuilt. The list, payload and request are then
 * reassembled from the inside out, and the new request is returned.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public final class SameSessionInjector {
    public final SessionProvider sessionProvider;

    public SameSessionInjector(SessionProvider sessionProvider) {
        this.sessionProvider = Objects.requireNonNull(sessionProvider);
    }

    // Marks every entry with whether the request belongs to the current session.
    public final RequestMessage addSameSessionToRequests(RequestMessage ys) {
        MessageBuilder requestBuilder = (RequestMessageBuilder) ys.toBuilder();
        ProtoMessage payloadMessage = ((RequestMessage) requestBuilder.instance).getPayload();
        MessageBuilder payloadBuilder = (PayloadMessageBuilder) payloadMessage.toBuilder();
        ProtoMessage entryListMessage = ((PayloadMessage) payloadBuilder.instance).getEntryList();
        MessageBuilder entryListBuilder = (EntryListMessageBuilder) entryListMessage.toBuilder();
        ReadOnlyList entries = new ReadOnlyList(Objects.requireNonNull(
                Collections.unmodifiableList(((EntryListMessage) entryListBuilder.instance).getEntries())));
        // The initial capacity comes from the entry list, with 10 passed as the fallback.
        ArrayList updatedEntries = new ArrayList<>(CollectionsUtil.sizeOrDefault(entries, 10));
        ReadOnlyIterator iterator = (ReadOnlyIterator) entries.iterator();
        while (iterator.delegate.hasNext()) {
            MessageBuilder entryBuilder = (EntryMessageBuilder) ((EntryMessage) iterator.delegate.next()).toBuilder();
            // The result is the same for every entry, because it compares the request's client
            // session id with the provider's current id; it becomes the text true or false. The
            // provider must be a DefaultSessionProvider, or this cast throws ClassCastException.
            String valueOf = String.valueOf(ObjectsUtil.areEqual(ys.getClientInfo().getSessionId(),
                    ((DefaultSessionProvider) this.sessionProvider).currentSessionId()));
            // copyOnWrite comes before each direct change through instance, and each builder below
            // follows the same rule. put replaces any same_session value the entry already had.
            entryBuilder.copyOnWrite();
            ((EntryMessage) entryBuilder.instance).getMutableAttributes().put("same_session", valueOf);
            updatedEntries.add((EntryMessage) entryBuilder.build());
        }

        // Clearing and then adding all entries replaces the originals with their tagged copies, in
        // the same order.
        entryListBuilder.copyOnWrite();
        ((EntryListMessage) entryListBuilder.instance).clearEntries();
        entryListBuilder.copyOnWrite();
        ((EntryListMessage) entryListBuilder.instance).addAllEntries(updatedEntries);
        EntryListMessage entryList = (EntryListMessage) entryListBuilder.build();

        // The new entry list goes into the payload, and the new payload into the request.
        payloadBuilder.copyOnWrite();
        ((PayloadMessage) payloadBuilder.instance).setEntryList(entryList);
        PayloadMessage payload = (PayloadMessage) payloadBuilder.build();

        requestBuilder.copyOnWrite();
        ((RequestMessage) requestBuilder.instance).setPayload(payload);
        return (RequestMessage) requestBuilder.build();
    }
}
