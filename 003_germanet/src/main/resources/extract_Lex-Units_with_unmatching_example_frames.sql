SELECT l.id AS lex_unit_id, l.orth_form,
 (SELECT array_agg(ft.frame ORDER BY ft.frame) FROM frame_table f JOIN frame_type_table ft ON ft.id = f.frame_type_id
  WHERE f.lex_unit_id = l.id) AS lex_unit_frames,
 array_agg(DISTINCT et.frame) AS example_frames
FROM lex_unit_table l
JOIN example_table e ON e.lex_unit_id = l.id
JOIN frame_type_table et ON et.id = e.frame_type_id
GROUP BY l.id, l.orth_form
ORDER BY l.id;
