SELECT l.id AS lex_unit_id, l.orth_form, l.synset_id
FROM lex_unit_table l
JOIN synset_table s ON s.id = l.synset_id
JOIN word_category_table cat ON cat.id = s.word_category_id
WHERE cat.word_category IN ('nomen', 'noun') AND NOT l.artificial
 AND NOT EXISTS (SELECT 1 FROM compound_table c WHERE c.comp_lex_unit_id = l.id)
ORDER BY l.id;
