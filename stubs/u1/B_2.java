// Stand-in for media3 TS SectionPayloadReader (b = init, e = consume).
package u1;

public interface B_2 {
    void b(o0.t_2 adjuster, O0.r_2 output, H_2 idGenerator);

    void e(o0.o_2 data);
}
