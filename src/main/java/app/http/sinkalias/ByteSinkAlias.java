/*
 * Declares no members of its own, so it only renames ActionLambda.
 */
package app.http.sinkalias;

public interface ByteSinkAlias extends ActionLambda {

}
