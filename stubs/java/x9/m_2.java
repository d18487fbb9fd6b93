package x9;

import kotlin.NoWhenBranchMatchedException;

/**
 * Adapter: the shortened name of Kotlin's kotlin.NoWhenBranchMatchedException.
 */
public class m_2 extends NoWhenBranchMatchedException {
    public m_2() {
    }
}
