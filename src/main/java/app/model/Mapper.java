/*
 * Single-method function interface that maps one Object to another.
 */
package app.model;

public interface Mapper
{

    Object apply(Object obj);

}
