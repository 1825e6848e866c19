SELECT l.id AS lex_unit_id, l.orth_form, l.synset_id
FROM lex_unit_table l
JOIN synset_table s ON s.id = l.synset_id
JOIN word_category_table cat ON cat.id = s.word_category_id
WHERE cat.word_category IN ('verben', 'verb') AND NOT l.artificial
 AND NOT EXISTS (SELECT 1 FROM frame_table f WHERE f.lex_unit_id = l.id)
 AND NOT EXISTS (SELECT 1 FROM example_table e WHERE e.lex_unit_id = l.id)
ORDER BY l.id;
