/*
 * Fetches a token by running a TokenFetchBlock in its own coroutine scope, passing the repository,
 * the configuration and the caller's integer argument.
 */
package unnamed

import com.unity3d.ads.TokenConfiguration
import kotlinx.coroutines.coroutineScope

class TokenRequester (
    val repository: TokenRepository
) {

    suspend fun requestToken(i: Int, tokenConfiguration: TokenConfiguration): TokenResult
    {
        val repo = repository
        // coroutineScope returns only after the block and any children it launched have completed.
        val result = coroutineScope(TokenFetchBlock(repo, tokenConfiguration, i))
        // Resolves the lazily computed token before the result is returned.
        val token = result.token.value
        return result
    }
}
