package unnamed

/**
 * The service interface NetworkClient creates at init; modules define their own services through
 * NetworkClient.createService.
 */
interface CommonApiService
