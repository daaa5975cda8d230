/* Stand-in for indexable-recyclerview's IndexableEntity (me.yokeyword, not served): an item the
 * indexed list sorts and groups by its index field. */
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /** Handed the index field's spelling used for sorting (here: the index field in lower case). */
    void setFieldPinyin(String pinyin);
}
