/*
 * Bundles several unrelated orderings into one Comparator, chosen by the kind passed to the
 * constructor. Each kind casts both arguments to its own type, so comparing elements of the wrong
 * type for a kind throws ClassCastException.
 */
package app.icons;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.Comparator;
import java.util.Map;

public final class SortComparator implements Comparator {
    public final int kind;

    public final int compare(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                // Kind 0 orders map entries by their String keys, using b4.t_2.n.
                String str = (String) ((Map.Entry) obj).getKey();
                return b4.t_2.n(str, (String) ((Map.Entry) obj2).getKey());
            case 1:
                L3.m_2 left = (L3.m_2) obj;
                L3.m_2 right = (L3.m_2) obj2;
                // Entries whose d is null sort after entries with a RecyclerView. Among the rest,
                // entries with a set come first, then higher b, then lower c. For example, left.b
                // 5 and right.b 3 give 3 - 5 = -2, so the b = 5 entry sorts first.
                RecyclerView recyclerView = left.d;
                boolean valueOf = recyclerView == null;
                RecyclerView recyclerView2 = right.d;
                if (valueOf != (recyclerView2 == null)) {
                    return recyclerView == null ? 1 : -1;
                }
                boolean leftFlag = left.a;
                if (leftFlag == right.a) {
                    int i = right.b - left.b;
                    return i != 0 ? i : left.c - right.c;
                } else if (leftFlag) {
                    return -1;
                } else {
                    return 1;
                }
            case 2:
                // Kind 2 never compares; it always throws the value that A.q_2.l returns for obj.
                throw A.q_2.l(obj);
            case 3:
                X3.f_2 first = (X3.f_2) obj;
                X3.f_2 second = (X3.f_2) obj2;
                return first.a - second.a;
            case 4:
                // Kind 4 uses the elements' natural ordering.
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 5:
                jd.h_2 named = (jd.h_2) obj;
                return b4.t_2.n(named.a, ((jd.h_2) obj2).a);
            case 6:
                kd.d_2 item = (kd.d_2) obj;
                return b4.t_2.n(item.j, ((kd.d_2) obj2).j);
            case 7:
                // Same key as kind 6, but with the arguments swapped, which gives the reverse
                // order.
                kd.d_2 reversed = (kd.d_2) obj2;
                return b4.t_2.n(reversed.j, ((kd.d_2) obj).j);
            default:
                // Any kind above 7 orders reflection Field objects by name.
                Field field = (Field) obj;
                return b4.t_2.n(field.getName(), ((Field) obj2).getName());
        }
    }

    public SortComparator(int kind) {
        this.kind = kind;
    }
}
