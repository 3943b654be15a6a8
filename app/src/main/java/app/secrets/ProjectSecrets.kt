package app.secrets

/**
 * The icon API's credentials. The first commit hides them and signs the icon API's requests
 * (SignContinuation's sendSigned); neither is in the build, so this holds nothing yet.
 */
class ProjectSecrets
