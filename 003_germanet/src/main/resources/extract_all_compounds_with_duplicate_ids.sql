SELECT c.comp_lex_unit_id, l.orth_form, array_agg(c.id ORDER BY c.id) AS compound_ids
FROM compound_table c
JOIN lex_unit_table l ON l.id = c.comp_lex_unit_id
GROUP BY c.comp_lex_unit_id, l.orth_form
HAVING count(*) > 1
ORDER BY c.comp_lex_unit_id;
