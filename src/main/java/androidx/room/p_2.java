/*
 * Abstract base that declares no members of its own, so subclasses supply the whole sql.SqlProgram
 * implementation.
 */
package androidx.room;

public abstract class p_2 implements sql.SqlProgram {
}
