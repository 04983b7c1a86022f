/*
 * Starts game initialization and returns true when it should go ahead. When no game id is
 * configured, it stores the given id, or returns false if that is null. It then atomically moves
 * the shared initialization state to INITIALIZING from NOT_INITIALIZED or FAILED and leaves any
 * other state unchanged. Finally it reports analytics events that compare the previous and current
 * game id and test mode.
 */
package unnamed;

import java.util.Map;

public final class GameInitializer {
    public final EventReporter analytics;
    public final SessionStore state;
    public final GameIdConfig config;

    public GameInitializer(EventReporter analytics, SessionStore state, GameIdConfig config) {
        this.analytics = analytics;
        this.state = state;
        this.config = config;
    }

    public final boolean initializeGame(String gameId) {
        if (this.config.gameIdProvider.get() == null) {
            if (gameId == null) {
                return false;
            }

            Object previousState;
            StateHolder gameIdStorage = ((SessionRepository) this.config.repositoryRef.repository).gameIdFlow;
            String lastGameId = GameIdHolder.currentGameId;
			
            // Retries until compareAndSet installs the new id. Each attempt rewrites the
            // previous/current holders from the id captured before the loop.
            do {
                previousState = gameIdStorage.getValue();
                String prevGameId = (String) previousState;
				
				// store the previous game id
                GameIdHolder.previousGameId = lastGameId;
				// store the new game id
                GameIdHolder.currentGameId = gameId;

            } while (!gameIdStorage.compareAndSet(previousState, gameId));
        }

        SessionRepository game = (SessionRepository) this.state;
        game.getClass();
        StateHolder initState = game.initializationStateFlow;
        Object currentState;
        InitializationState originalState;
        // originalState keeps the state seen just before the successful swap, so only one
        // concurrent caller observes the move to INITIALIZING.
        do {
            currentState = initState.getValue();
            originalState = (InitializationState) currentState;
        } while (!initState.compareAndSet(currentState,
                originalState != InitializationState.NOT_INITIALIZED && originalState != InitializationState.FAILED
                        ? originalState : InitializationState.INITIALIZING));
		
        // Ordinals 0 and 3 continue; ordinal 1 returns false, ordinal 2 issues the
        // already-initialized notice first, and any other value is logged as unexpected.
        switch (originalState.ordinal()) {
            case 0:
            case 3:
                break;
            case 1:
				return false;
            case 2:
                SdkProperties.notifyAlreadyInitialized();
                return false;
            default:
                Logger4.unexpectedState();
				return false;
        }

        EventReporter reporter = this.analytics;
        String currentId = reporter.options.get();

        // Null ids become the text "null" so the event map always holds strings.
        if (currentId == null) {
            currentId = "null";
        }

        String oldId = GameIdHolder.previousGameId;
        if (oldId == null) {
            oldId = "null";
        }

        KeyValue[] args1 = {new KeyValue("previous_game_id", oldId), new KeyValue("game_id", currentId)};
        
		Map events1 = CommonUtils.mapOf(args1);
		
        // A missing previous id returns true before any comparison event is sent.
        if (oldId.equals("null")) {
            return true;
        }

        // For example, previous "a" with current "b" reports the changed event, while "a" with "a"
        // reports the same event.
        if (!currentId.equals(oldId)) {
            reporter.report("native_initialize_game_id_changed", events1);
		} else {
			reporter.report("native_initialize_game_id_same", events1);
        }

        boolean isTestMode = SdkProperties.testMode;
        boolean wasTestMode = SdkProperties.previousTestMode;
		
        KeyValue[] args2 = {new KeyValue("previous_test_mode", String.valueOf(wasTestMode)), new KeyValue("test_mode", String.valueOf(isTestMode))};
        Map events2 = CommonUtils.mapOf(args2);
		
        // Test mode is compared in the same way, and its events use the string forms "true" and
        // "false".
        if (isTestMode == wasTestMode) {
			reporter.report("native_initialize_test_mode_same", events2);
		} else {
			reporter.report("native_initialize_test_mode_changed", events2);
        }

        return true;
    }
}
